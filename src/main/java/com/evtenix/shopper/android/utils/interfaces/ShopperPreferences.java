package com.evtenix.shopper.android.utils.interfaces;

import android.content.Context;

import com.evtenix.shopper.android.entity.responses.CredentialInfoResponse;
import com.evtenix.shopper.android.enums.ContractTypes;
import com.evtenix.shopper.android.enums.ShopperStatus;

/**
 * The shopper's session data kept in the shared preferences: profile, status, current order and
 * referral content.
 */
public interface ShopperPreferences {

    Object getPreferenceValue(Context context, String key, Object preferenceDefaultValue);

    void storeValueInPreferences(Context context, String key, Object value);

    String getShopperName();

    void setShopperName(String shopperName);

    String getShopperImage();

    void setShopperImage(String shopperImage);

    String getShopperPhone();

    void setShopperPhone(String shopperPhone);

    String getShopperUsername();

    void setShopperUsername(String shopperUsername);

    void setManualLastOrder(boolean canAutoassignOrders);

    void setLastOrderDisclaimer(String disclaimer);

    boolean hasReferralContent();

    String getShopperReferralContent();

    void setShopperReferralContent(String content);

    String getShopperReferralText();

    void setShopperReferralText(String text);

    String getShopperReferralUrl();

    void setShopperReferralUrl(String url);

    void setReferralContent(boolean has_content);

    void deleteReferralContent();

    void setShopperStatus(ShopperStatus shopperStatus);

    ShopperStatus getShopperStatus();

    void setShopperLastOrderDisclaimer(String disclaimer);

    String getShopperLastOrderDisclaimer();

    void storeShopperCards(String shopperCards);

    String retrieveShopperCardsJson();

    long getShopperId();

    void setOrderUuid(String orderUuid);

    void setOrderId(String orderId);

    void setOrderStatus(String orderStatus);

    void setOrderType(String orderType);

    void storeOrderStatus(String status);

    boolean isProductScanReports();

    void setProductScanReports(boolean productScanReports);

    void storeTransportationTypes(String json);

    String retrieveTransportationTypesJson();

    void storeNotes(String notes);

    String retrieveNotesJson();

    void setShopperContractType(ContractTypes contractType);

    ContractTypes getShopperContractType();

    void setShopperAvailability(boolean availability);

    boolean isShopperAvailable();

    void setEndReason(String endReason);

    String getEndReason();

    void removeShopperUsername();

    void setChatId(String chatId);

    String getChatId();

    void setCredentialInfo(CredentialInfoResponse credentialInfo);

    CredentialInfoResponse getCredentialInfo();

    void setIdentificationNumber(String id_number);

    String getIdentificationNumber();

    void setShopperId(long shopperId);
}
