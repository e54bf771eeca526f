/*
 * Holds an int limit together with a list of TipItem entries, kept under the @Keep annotation.
 */
package cn.lannenia.common.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SafeTip {
    public int limit;
    public List<TipItem> tips;
}
