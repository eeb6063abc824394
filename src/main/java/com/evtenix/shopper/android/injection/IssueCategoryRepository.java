/*
 * Sends filled-in issue forms and product lists to the server and turns each reply into an
 * IssueMessageModel for a handler the caller supplies, all through one lazily created shared
 * instance. All three send methods flatten the form with getFormDataStringObjectMap into a body of
 * the form {"data": {"form_data": {...}}}, and the product variant adds a "products" list beside
 * "form_data". Only sendOrderIssueValues reports failures back through handleError, while the
 * other calls leave failures to GenericCallback. Deleting shopper issue categories runs against
 * the content resolver and reports the deleted row count.
 */
package com.evtenix.shopper.android.injection;

import com.evtenix.shopper.android.data.providers.issues.ShopperIssueCategoryProvider;
import com.evtenix.shopper.android.network.GenericCallback;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.network.requests.issues.ProductRequest;
import com.evtenix.shopper.android.ui.dynaform.model.ChoiceFieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.FieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.ImageFieldModel;
import com.evtenix.shopper.android.ui.dynaform.model.ImageMetadata;
import com.evtenix.shopper.android.ui.dynaform.view.customview.CustomField;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.IssueMessageModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.ProductModel;
import com.evtenix.shopper.data.remote.response.issue.IssueMessageResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class IssueCategoryRepository {
    /**
     * Volatile so that a thread reading the field outside the lock in getInstance sees a fully
     * constructed instance once another thread has published it.
     */
    private static volatile IssueCategoryRepository instance;

    /**
     * Callback contract for the network methods: processResult receives the converted server
     * reply, and handleError is called only from sendOrderIssueValues when the request fails.
     */
    public interface IssueMessageResponseHandler {
        void processResult(IssueMessageModel issueMessageModel);
        void handleError();
    }

    private IssueCategoryRepository() {}

    public static IssueCategoryRepository getInstance() {
        // Double-checked locking: the unlocked check keeps later calls free of the lock, and the
        // second check inside the lock stops two threads that both saw null from each creating an
        // instance.
        if (instance == null) {
            synchronized (IssueCategoryRepository.class) {
                if (instance == null) {
                    instance = new IssueCategoryRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Only the keys of the field map are read, so the CustomField values play no part in the body.
     * If the request fails, no handler method is called.
     */
    public void sendShopperIssueValues(String url, HashMap<FieldModel, CustomField> stringCustomFieldHashMap, Object object, final IssueMessageResponseHandler issueMessageResponseHandler) {
        Map<String,Object> forFilledName = getFormDataStringObjectMap(stringCustomFieldHashMap);
        Map<String,Object> data = new HashMap<>();
        data.put("data", forFilledName);

        RestApi.sendShopperIssueValues(url, data, new GenericCallback<IssueMessageResponse>(object) {
            @Override
            public void success(IssueMessageResponse response, Response response2) {
                IssueMessageModel issueMessageModel = new IssueMessageModel();
                issueMessageModel.from(response);
                issueMessageResponseHandler.processResult(issueMessageModel);
            }
        });
    }

    public void sendProductIssueValues(String url, ArrayList<ProductModel> productModelList, HashMap<FieldModel, CustomField> stringCustomFieldHashMap, Object object, final IssueMessageResponseHandler issueMessageResponseHandler) {
        ArrayList<ProductRequest> productRequestList = mapProductModelList(productModelList);
        Map<String,Object> formDataStringObject = getFormDataStringObjectMap(stringCustomFieldHashMap);
        Map<String,Object> dataWithProducts = new HashMap<>();
        // The products list goes into the same map as "form_data", so the body becomes {"data":
        // {"form_data": {...}, "products": [...]}}.
        formDataStringObject.put("products", productRequestList);
        dataWithProducts.put("data",formDataStringObject);

        RestApi.sendProductIssueValues(url, dataWithProducts, new GenericCallback<IssueMessageResponse>(object) {
            @Override
            public void success(IssueMessageResponse response, Response response2) {
                IssueMessageModel issueMessageModel = new IssueMessageModel();
                issueMessageModel.from(response);
                issueMessageResponseHandler.processResult(issueMessageModel);
            }
        });
    }

    /**
     * Builds one request per product, keeping list order, and an empty list gives an empty list. A
     * product that has a replacement is sent as that replacement, with its id and type, instead of
     * itself. For example, a product with id 12 that is replaced by one with id "r7" yields a
     * request with id "r7". The original id goes through String.valueOf, while the replacement id
     * is used as returned.
     */
    private ArrayList<ProductRequest> mapProductModelList(ArrayList<ProductModel> productModels){
        ArrayList<ProductRequest> productRequests = new ArrayList<>();

        for(ProductModel productModel : productModels){
            if(productModel.hasReplacingProduct()){
                ProductRequest productRequest = new ProductRequest();
                productRequest.setId(productModel.getReplacingProductId());
                productRequest.setType(productModel.getReplacingProductType().toString());
                productRequests.add(productRequest);
            } else {
                ProductRequest productRequest = new ProductRequest();
                productRequest.setId(String.valueOf(productModel.getId()));
                productRequest.setType(productModel.getProductType().toString());
                productRequests.add(productRequest);
            }
        }
        return productRequests;
    }

    public void sendOrderIssueValues(String url, HashMap<FieldModel, CustomField> stringCustomFieldHashMap, Object object, final IssueMessageResponseHandler issueMessageResponseHandler) {
        Map<String,Object> formDataStringObjectMap = getFormDataStringObjectMap(stringCustomFieldHashMap);
        Map<String,Object> dataWithFormData = new HashMap<>();
        dataWithFormData.put("data",formDataStringObjectMap);
        RestApi.sendOrderIssueValues(url, dataWithFormData, new GenericCallback<IssueMessageResponse>(object) {
            @Override
            public void success(IssueMessageResponse response, Response response2) {
                IssueMessageModel issueMessageModel = new IssueMessageModel();
                issueMessageModel.from(response);
                issueMessageResponseHandler.processResult(issueMessageModel);
            }

            // Unlike the other network methods, this callback also overrides failure: the
            // inherited handling runs first, and then the caller is told through handleError.
            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);

                issueMessageResponseHandler.handleError();
            }
        });
    }

    /**
     * Posts to the url without building a body here, and converts the reply the same way as the
     * send methods.
     */
    public void createIssue(String url, Object object, final IssueMessageResponseHandler issueMessageResponseHandler) {
        RestApi.createIssue(url, new GenericCallback<IssueMessageResponse>(object) {
            @Override
            public void success(IssueMessageResponse response, Response response2) {
                IssueMessageModel issueMessageModel = new IssueMessageModel();
                issueMessageModel.from(response);
                issueMessageResponseHandler.processResult(issueMessageModel);
            }
        });
    }

    /**
     * Keys the result by each field's name, so two fields with the same name leave a single entry,
     * and HashMap iteration order decides which one survives. Image fields become a nested map of
     * their upload metadata, choice fields become the list of selected options, and every other
     * field contributes getValue(). An empty field map yields {"form_data": {}}.
     */
    private Map<String,Object> getFormDataStringObjectMap(HashMap<FieldModel, CustomField> stringCustomFieldHashMap) {
        Map<String,Object> formData = new HashMap<>();

        for (FieldModel fieldModel : stringCustomFieldHashMap.keySet()) {
            if (fieldModel instanceof ImageFieldModel) {
                HashMap<String,Object> innerData = new HashMap<>();
                ImageMetadata imageMetadata = ((ImageFieldModel) fieldModel).getMetadata();
                innerData.put("checksum", imageMetadata.getChecksum());
                innerData.put("filesize", imageMetadata.getFileSize());
                innerData.put("content_type", imageMetadata.getMime());
                innerData.put("height", imageMetadata.getHeight());
                innerData.put("width", imageMetadata.getWidth());
                innerData.put("destination", imageMetadata.getDestination());
                innerData.put("strategy", imageMetadata.getStrategy());
                innerData.put("key", imageMetadata.getKey());
                formData.put(fieldModel.getName(), innerData);
            } else if (fieldModel instanceof ChoiceFieldModel) {
                ArrayList<String> optionValues = ((ChoiceFieldModel) fieldModel).getSelectedOptions();
                formData.put(fieldModel.getName(), optionValues);
            } else {
                formData.put(fieldModel.getName(), fieldModel.getValue());
            }
        }
        Map<String,Object> forFilledName = new HashMap<>();
        forFilledName.put("form_data", formData);
        return forFilledName;
    }
    
    public interface GenericDeleteHandler {
        void onDeleteFinished(int rowsAffected);
    }
    
    /**
     * Passes the count of removed rows straight to the handler on the calling thread. The
     * selection and its arguments are null, so the provider's shopper-scoped uri alone decides
     * which rows go.
     */
    public void deleteShopperIssueCategories(long shopperId, GenericDeleteHandler handler) {
        ContentResolverWrapper resolver = Injection.getContentResolverWrapper();
        int rowCount = resolver.delete(ShopperIssueCategoryProvider.getQueryParentCategoryByShopperId(String.valueOf(shopperId)), null, null);

        handler.onDeleteFinished(rowCount);
    }
}
