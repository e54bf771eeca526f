package core.module.base.view.banner.listener;

/** Hears a tap on a banner page (youth banner's OnBannerListener). */
public interface BannerPageListener {
    void onBannerClick(int position);
}
