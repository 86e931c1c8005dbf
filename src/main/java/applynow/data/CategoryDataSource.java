/*
 * Contract for a category data source: four getters return ArrayList<CategoryDTO>, offers
 * included, while setCategory takes a CategoriesDTO rather than a single CategoryDTO.
 */
package applynow.data;

import java.util.ArrayList;

import nz.co.belretro.droidbanking.features.activity.models.CategoriesDTO;
import nz.co.belretro.droidbanking.features.activity.models.CategoryDTO;

public interface CategoryDataSource {

    boolean hasCategories();

    ArrayList<CategoryDTO> getCategories();

    ArrayList<CategoryDTO> getSavedCategories();

    ArrayList<CategoryDTO> getSelectedCategories();

    ArrayList<CategoryDTO> getOffers();

    void setCategory(CategoriesDTO selectedCategory);
}
