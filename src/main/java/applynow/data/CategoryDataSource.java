package applynow.data;

import java.util.ArrayList;

import nz.co.belretro.droidbanking.features.activity.models.CategoriesDTO;

public interface CategoryDataSource {

    boolean hasCategories();

    /**
     * Raw ArrayList: callers must cast each element themselves.
     */
    ArrayList getCategories();

    ArrayList getSavedCategories();

    ArrayList getSelectedCategories();

    ArrayList getOffers();

    void setCategory(CategoriesDTO selectedCategory);
}
