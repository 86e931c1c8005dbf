package nz.co.belretro.droidbanking.features.accounts.balances.model;

/**
 * One tile of the account balances grid and payee strip: how its image is found (a fixed drawable
 * or the item's own loaded image) and the name it shows.
 */
public class AccountBalancesBaseItem {

    public enum ImageType {
        StaticImage,
        DynamicImage
    }

    public int itemType;
    public ImageType imageType;
    public int imageResId;
    public String name;
}
