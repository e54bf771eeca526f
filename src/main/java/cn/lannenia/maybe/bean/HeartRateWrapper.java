package cn.lannenia.maybe.bean;

import java.util.List;

/** The heart-rate switch of a voice room (1 on) and each seat's heart rate, in seat order. */
public class HeartRateWrapper {
    public Integer status;
    public List<HeartRate> heart_rate_list;

    /** One seat's heart rate. */
    public static class HeartRate {
        public String heart_rate;

        public String getHeart_rate() {
            return heart_rate;
        }
    }

    public Integer getStatus() {
        return status;
    }

    public List<HeartRate> getHeart_rate_list() {
        return heart_rate_list;
    }
}
