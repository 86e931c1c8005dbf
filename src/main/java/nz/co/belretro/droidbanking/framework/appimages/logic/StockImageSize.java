package nz.co.belretro.droidbanking.framework.appimages.logic;

/** Which of an account image's two stored sizes is read: the list thumbnail or the full-size picture. */
public enum StockImageSize {
    Thumbnail,
    FullSize
}
