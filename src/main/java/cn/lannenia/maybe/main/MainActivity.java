package cn.lannenia.maybe.main;

public class MainActivity extends cn.lannenia.base.activity.BaseActivity {}
