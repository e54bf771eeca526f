package cn.lannenia.maybe.bean;

/** EventBus event: a trend was just published and belongs at the top of the trend lists. */
public class InsertTrendEvent {
    public final TrendBean trend;

    public InsertTrendEvent(TrendBean trend) {
        this.trend = trend;
    }
}
