/*
 * Wraps one entry of an issue-category list as a label, an ElementType and a converted payload,
 * built from a domain CategoryElement. The static from methods turn the domain entry's raw
 * response object into a CategoryModel or an IssueModel. Callers therefore read getType() first to
 * know which class getObject() returns.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.model;

import com.evtenix.shopper.android.domain.models.CategoryElement;
import com.evtenix.shopper.android.enums.ElementType;
import com.evtenix.shopper.data.remote.response.issue.CategoryResponse;
import com.evtenix.shopper.data.remote.response.issue.IssueResponse;

import java.util.ArrayList;
import java.util.List;

public class CategoryElementModel {

    private String label;

    private ElementType type;

    /**
     * Holds a CategoryModel when type is CATEGORY and an IssueModel otherwise, when the instance
     * is built through from.
     */
    private Object object;

    public CategoryElementModel(String label, ElementType type, Object object) {
        this.label = label;
        this.type = type;
        this.object = object;
    }

    public String getLabel() {
        return label;
    }

    public ElementType getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }

    @Override
    public String toString() {
        return "CategoryElement{" +
                "label='" + label + '\'' +
                ", type=" + type +
                ", object=" + object +
                '}';
    }

    /**
     * Any type other than CATEGORY, including null, takes the issue branch, so the element must
     * then be an IssueResponse or the cast throws ClassCastException.
     */
    public static CategoryElementModel from(CategoryElement categoryElement){
        Object object;

        if(categoryElement.getType()== ElementType.CATEGORY) {
            object= CategoryModel.from((CategoryResponse) categoryElement.getElement());
        } else {
            object = IssueModel.from((IssueResponse) categoryElement.getElement());
        }

        return new CategoryElementModel(categoryElement.getLabel(),categoryElement.getType(),object);
    }

    public static List<CategoryElementModel> from(List<CategoryElement> categoryElements){
        List<CategoryElementModel> categoryElementModels = new ArrayList<>();

        // A null list yields an empty list rather than null, but a null entry inside the list
        // still throws NullPointerException on getType().
        if( categoryElements !=null ) {
            for( CategoryElement categoryElement: categoryElements) {
                categoryElementModels.add( CategoryElementModel.from(categoryElement) );
            }
        }
        return categoryElementModels;
    }
}
