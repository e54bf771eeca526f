/*
 * Plain data holder that pairs a scheme string, empty by default, with two user entries.
 */
package cn.lannenia.maybe.bean.func;

import cn.lannenia.maybe.bean.UserCouplesBean;

/**
 * cp空间入口
 */
public class CpSpaceEntrance {

    public String scheme = "";
    public UserCouplesBean left_user;
    public UserCouplesBean right_user;
}
