/*
 * Implements ShopperPreferences by reading and writing shopper, order, referral and session values
 * in the app's preferences through the Utils helpers, each under a fixed string key. Getters pass
 * a default, so an absent key yields an empty string, false, or a named enum constant. Enums are
 * stored by name and rebuilt with valueOf, and credential info is stored as Gson JSON. Some keys
 * are shared between methods, so a write through one is seen by the other. Apart from the two
 * pass-through methods, every call uses the context given to the constructor.
 */
package com.evtenix.shopper.android.utils;

import android.content.Context;

import com.evtenix.shopper.android.entity.responses.CredentialInfoResponse;
import com.evtenix.shopper.android.enums.ContractTypes;
import com.evtenix.shopper.android.enums.ShopperStatus;
import com.evtenix.shopper.android.utils.interfaces.ShopperPreferences;
import com.google.gson.Gson;

public class ShopperPreferencesWrapper implements ShopperPreferences {
	/**
	 * Kept exactly as passed to the constructor and used for every keyed read and write.
	 */
	private Context context;

	public ShopperPreferencesWrapper(final Context context) {
		this.context = context;
	}

	@Override
	public Object getPreferenceValue(final Context context,
									 final String key,
									 final Object preferenceDefaultValue) {
		// Uses the context passed in, not the stored one, with any key the caller chooses.
		return Utils.getPreferenceValue(context, key, preferenceDefaultValue);
	}

	@Override
	public void storeValueInPreferences(final Context context,
										final String key,
										final Object value) {
		Utils.storeValueInPreferences(context, key, value);
	}

	@Override
	public String getShopperName() {
		// The cast assumes a String was stored under the key; a value of another type throws
		// ClassCastException.
		return (String)Utils.getPreferenceValue(context,
				"shopper_name",
				"");
	}

	@Override
	public void setShopperName(final String shopperName) {
		Utils.storeValueInPreferences(context,
				"shopper_name",
				shopperName);
	}

	@Override
	public String getShopperImage() {
		return (String)Utils.getPreferenceValue(context,
				"shopper_image",
				"");
	}

	@Override
	public void setShopperImage(final String shopperImage) {
		Utils.storeValueInPreferences(context,
				"shopper_image",
				shopperImage);
	}

	@Override
	public String getShopperPhone() {
		return (String)Utils.getPreferenceValue(context,
				"shopper_phone",
				"");
	}

	@Override
	public void setShopperPhone(final String shopperPhone) {
		Utils.storeValueInPreferences(context,
				"shopper_phone",
				shopperPhone);
	}

	@Override
	public String getShopperUsername() {
		// The username is kept under the shopper_email key, which removeShopperUsername also
		// clears.
		return (String)Utils.getPreferenceValue(context,
				"shopper_email",
				"");
	}

	@Override
	public void setShopperUsername(final String shopperUsername) {
		Utils.storeValueInPreferences(context,
				"shopper_email",
				shopperUsername);
	}

	@Override
	public void setManualLastOrder(final boolean canAutoassignOrders) {
		// Stores the flag under the can_autoassign_orders key.
		Utils.storeValueInPreferences(context,
				"can_autoassign_orders",
				canAutoassignOrders);
	}

	@Override
	public void setLastOrderDisclaimer(final String disclaimer) {
		// Writes the same last_order_disclaimer key as setShopperLastOrderDisclaimer, so either
		// setter replaces the value getShopperLastOrderDisclaimer returns.
		Utils.storeValueInPreferences(context,
				"last_order_disclaimer",
				disclaimer);
	}

	@Override
	public boolean hasReferralContent() {
		// Reads the flag written by setReferralContent; it is false when never set or after
		// deleteReferralContent.
		return (Boolean)Utils.getPreferenceValue(context,
				"has_shopper_referral_content",
				false);
	}

	@Override
	public String getShopperReferralContent() {
		return (String)Utils.getPreferenceValue(context,
				"shopper_referral_content",
				"");
	}

	@Override
	public void setShopperReferralContent(final String content) {
		Utils.storeValueInPreferences(context,
				"shopper_referral_content",
				content);
	}

	@Override
	public String getShopperReferralText() {
		return (String)Utils.getPreferenceValue(context,
				"shopper_referral_text",
				"");
	}

	@Override
	public void setShopperReferralText(final String text) {
		Utils.storeValueInPreferences(context,
				"shopper_referral_text",
				text);
	}

	@Override
	public String getShopperReferralUrl() {
		return (String)Utils.getPreferenceValue(context,
				"shopper_referral_url",
				"");
	}

	@Override
	public void setShopperReferralUrl(final String url) {
		Utils.storeValueInPreferences(context,
				"shopper_referral_url",
				url);
	}

	@Override
	public void setReferralContent(final boolean has_content) {
		Utils.storeValueInPreferences(context,
				"has_shopper_referral_content",
				has_content);
	}

	@Override
	public void deleteReferralContent() {
		// Clears the flag and all three referral strings, so afterwards hasReferralContent is
		// false and the referral string getters return empty strings.
		Utils.removePreferenceValue(context, "has_shopper_referral_content");
		Utils.removePreferenceValue(context, "shopper_referral_content");
		Utils.removePreferenceValue(context, "shopper_referral_text");
		Utils.removePreferenceValue(context, "shopper_referral_url");
	}

	@Override
	public void setShopperStatus(final ShopperStatus shopperStatus) {
		// Stored as the constant's name; shopperStatus must not be null, since name() is called on
		// it.
		Utils.storeValueInPreferences(context,
				"shopper_status",
				shopperStatus.name());
	}

	@Override
	public ShopperStatus getShopperStatus() {
		// With nothing stored the default is NOT_AVAILABLE; a stored name that matches no constant
		// makes valueOf throw IllegalArgumentException.
		return ShopperStatus.valueOf(
				(String)Utils.getPreferenceValue(context, "shopper_status", ShopperStatus.NOT_AVAILABLE.name()));
	}

	@Override
	public void setShopperLastOrderDisclaimer(final String disclaimer) {
		Utils.storeValueInPreferences(context,
				"last_order_disclaimer",
				disclaimer);
	}

	@Override
	public String getShopperLastOrderDisclaimer() {
		return (String)Utils.getPreferenceValue(context,
				"last_order_disclaimer",
				"");
	}

	@Override
	public void storeShopperCards(final String shopperCards) {
		Utils.storeValueInPreferences(context,
				"shopper_cards",
				shopperCards);
	}

	@Override
	public String retrieveShopperCardsJson() {
		return (String)Utils.getPreferenceValue(context,
				"shopper_cards",
				"");
	}

	@Override
	public long getShopperId() {
		// Converting through String.valueOf accepts a stored Long or a numeric String alike; e.g.
		// 42L becomes "42" and parses to 42. With no value stored the result is 1, and a
		// non-numeric string throws NumberFormatException.
		return Long.parseLong(String.valueOf(
							Utils.getPreferenceValue(context,
							"shopper_id",
							1L)
				));
	}

	@Override
	public void setOrderUuid(final String orderUuid) {
		Utils.storeValueInPreferences(context,
				"order_uuid",
				orderUuid);
	}

	@Override
	public void setOrderId(final String orderId) {
		Utils.storeValueInPreferences(context,
				"order_id",
				orderId);
	}

	@Override
	public void setOrderStatus(final String orderStatus) {
		// setOrderStatus and storeOrderStatus both write order_status, so the later call wins.
		Utils.storeValueInPreferences(context,
				"order_status",
				orderStatus);
	}

	@Override
	public void setOrderType(final String orderType) {
		Utils.storeValueInPreferences(context,
				"order_type",
				orderType);
	}

	@Override
	public void storeOrderStatus(final String status) {
		Utils.storeValueInPreferences(context,
				"order_status",
				status);
	}

	@Override
	public boolean isProductScanReports() {
		return (Boolean)Utils.getPreferenceValue(context,
				"product_scan_reports",
				false);
	}

	@Override
	public void setProductScanReports(final boolean productScanReports) {
		Utils.storeValueInPreferences(context,
				"product_scan_reports",
				productScanReports);
	}

	@Override
	public void storeTransportationTypes(final String json) {
		Utils.storeValueInPreferences(context,
				"transportation_types",
				json);
	}

	@Override
	public String retrieveTransportationTypesJson() {
		return (String)Utils.getPreferenceValue(context,
				"transportation_types",
				"");
	}

	@Override
	public void storeNotes(final String notes) {
		Utils.storeValueInPreferences(context,
				"shopper_notes",
				notes);
	}

	@Override
	public String retrieveNotesJson() {
		return (String)Utils.getPreferenceValue(context,
				"shopper_notes",
				"");
	}

	@Override
	public void setShopperContractType(final ContractTypes contractType) {
		Utils.storeValueInPreferences(context,
				"shopper_contract_type",
				contractType.name());
	}

	@Override
	public ContractTypes getShopperContractType() {
		// Defaults to CONTRACTOR when nothing is stored; an unknown stored name throws
		// IllegalArgumentException.
		return ContractTypes.valueOf(
				(String)Utils.getPreferenceValue(context,
						"shopper_contract_type",
						ContractTypes.CONTRACTOR.name()
				));
	}

	@Override
	public void setShopperAvailability(final boolean availability) {
		Utils.storeValueInPreferences(context,
				"shopper_availability",
				availability);
	}

	@Override
	public boolean isShopperAvailable() {
		return (Boolean)Utils.getPreferenceValue(context,
				"shopper_availability",
				false);
	}

	@Override
	public void setEndReason(final String endReason) {
		Utils.storeValueInPreferences(context,
				"KEY_SHOPPER_SESSION_END_REASON",
				endReason);
	}

	@Override
	public String getEndReason() {
		String endReason = (String)Utils.getPreferenceValue(context,
				"KEY_SHOPPER_SESSION_END_REASON",
				"");

		// An empty stored value, which is also the default, is returned as null, so callers see
		// null both when no reason was set and when it was set to an empty string.
		if (endReason != null) {
			endReason = endReason.equals("") ? null : endReason;
		}

		return endReason;
	}

	@Override
	public void removeShopperUsername() {
		Utils.removePreferenceValue(context, "shopper_email");
	}

	@Override
	public void setChatId(final String chatId) {
		Utils.storeValueInPreferences(context,
				"KEY_CHAT_ID",
				chatId);
	}

	@Override
	public String getChatId() {
		return (String)Utils.getPreferenceValue(context, "KEY_CHAT_ID", "");
	}

	@Override
	public void setCredentialInfo(final CredentialInfoResponse credentialInfo) {
		// A null argument leaves any earlier stored JSON in place.
		if (credentialInfo != null) {
			String json = new Gson().toJson(credentialInfo);

			Utils.storeValueInPreferences(context, "credential_info", json);
		}
	}

	@Override
	public CredentialInfoResponse getCredentialInfo() {
		String credentialInfoJson =
				(String)Utils.getPreferenceValue(context, "credential_info", "");
		// A blank or absent value returns null without parsing, so Gson is never called on empty
		// text.
		if (com.evtenix.shopper.commons.Utils.checkStringNotNullOrBlank(credentialInfoJson)) {
			CredentialInfoResponse response = new Gson().fromJson(credentialInfoJson,
					CredentialInfoResponse.class);
			return response;
		}
		else {
			return null;
		}
	}

	@Override
	public void setIdentificationNumber(final String id_number) {
		Utils.storeValueInPreferences(context, "identification_number", id_number);
	}

	@Override
	public String getIdentificationNumber() {
		String response =(String)Utils.getPreferenceValue(context, "identification_number", "");

		// Blank values read back as null, the same rule getCredentialInfo follows.
		if(com.evtenix.shopper.commons.Utils.checkStringNotNullOrBlank(response)) {
			return response;
		} else {
			return null;
		}
	}

	@Override
	public void setShopperId(final long shopperId) {
		// Stored as a long, which getShopperId reads back through its string conversion.
		Utils.storeValueInPreferences(context, "shopper_id", shopperId);
	}
}
