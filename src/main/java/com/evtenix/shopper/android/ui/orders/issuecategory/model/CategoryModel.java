package com.evtenix.shopper.android.ui.orders.issuecategory.model;

import com.evtenix.shopper.data.remote.response.issue.CategoryResponse;

import org.parceler.Parcel;

/**
 * An issue category: the local row id, the server's category id, its label and whether it belongs
 * to an order or to the shopper.
 */
@Parcel(Parcel.Serialization.BEAN)
public class CategoryModel {

    private long id;

    private String categoryId;

    private String label;

    private Scope scope;

    public CategoryModel() {}

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Scope getScope() {
        return scope;
    }

    public void setScope(Scope scope) {
        this.scope = scope;
    }

    @Override
    public String toString() {
        return "CategoryModel{" +
                "id=" + id +
                ", categoryId='" + categoryId + '\'' +
                ", label='" + label + '\'' +
                ", scope=" + scope +
                '}';
    }

    /**
     * A category read from the server for an order: the server's id becomes the category id.
     */
    public static CategoryModel from(CategoryResponse categoryResponse) {
        CategoryModel categoryModel = new CategoryModel();
        categoryModel.setCategoryId(categoryResponse.getId());
        categoryModel.setLabel(categoryResponse.getLabel());
        categoryModel.setScope(Scope.ORDER);
        return categoryModel;
    }
}
