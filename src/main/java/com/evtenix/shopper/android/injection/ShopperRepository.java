/*
 * Supplies shopper cards and shopper metrics to callers. Cards come from a delimited JSON string
 * in preferences, and can be merged with rows queried through the content resolver wrapper.
 * Overview, metric details and commissions are fetched through RestApi and passed to
 * caller-supplied handlers. One lazily created instance holds the preferences and wrapper taken
 * from Injection when it is constructed, so Injection must be able to supply both before the first
 * getInstance call. Only the commissions request also reports failure to its handler.
 */
package com.evtenix.shopper.android.injection;

import android.database.Cursor;

import com.evtenix.shopper.android.enums.ShopperCardTypes;
import com.evtenix.shopper.android.injection.interfaces.ShopperRepositoryAbstraction;
import com.evtenix.shopper.android.network.GenericCallback;
import com.evtenix.shopper.android.network.RestApi;
import com.evtenix.shopper.android.network.responses.ShopperCard;
import com.evtenix.shopper.android.network.responses.metrics.CommissionResponse;
import com.evtenix.shopper.android.network.responses.metrics.MetricDetailsResponse;
import com.evtenix.shopper.android.network.responses.metrics.OverviewResponse;
import com.evtenix.shopper.android.sql.Receipt;
import com.evtenix.shopper.android.utils.Utils;
import com.evtenix.shopper.android.utils.interfaces.ShopperPreferences;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShopperRepository implements ShopperRepositoryAbstraction {

  private static final String TAG = "ShopperRepository";

  /**
   * Volatile so the double-checked locking in getInstance gives other threads a fully constructed
   * object.
   */
  private static volatile ShopperRepository instance;
  private ShopperPreferences shopperPreferences;
  private ContentResolverWrapper contentResolverWrapper;

  private ShopperRepository() {
    contentResolverWrapper = Injection.getContentResolverWrapper();
    shopperPreferences = Injection.getShopperPreferences();
  }

  /**
   * The unlocked null test skips the lock once the instance exists. The second test inside the
   * lock stops two threads that both saw null from each building one.
   */
  public static ShopperRepository getInstance() {
    if (instance == null) {
      synchronized (ShopperRepository.class) {
        if (instance == null) instance = new ShopperRepository();
      }
    }
    return instance;
  }

  /**
   * Reads only preferences, never the database. When Utils rejects the stored string, the result
   * is an empty list, never null.
   */
  public List<ShopperCard> getShopperCards() {
    List<ShopperCard> shopperCards = new ArrayList<>();
    String cardsString = shopperPreferences.retrieveShopperCardsJson();
    if (Utils.checkStringNotNullOrEmpty(cardsString)) {
      // Cards are JSON objects joined by the separator "$#", and the regex escapes the $ anchor,
      // so "{a}$#{b}" yields the two strings "{a}" and "{b}".
      List<String> cardsAsString = new ArrayList<>(Arrays.asList(cardsString.split("\\$#")));
      Gson gson = new Gson();
      for (String cardString : cardsAsString) {
        ShopperCard shopperCard = gson.fromJson(cardString, ShopperCard.class);
        // Every card from preferences is tagged MIMERIX, whatever its JSON holds.
        shopperCard.cardType = ShopperCardTypes.MIMERIX;
        shopperCards.add(shopperCard);
      }
    }
    return shopperCards;
  }

  /**
   * Obtain the saved cards from the shopper.
   * They are retrieved from preferences and also from db.
   * @param orderId order id related to shopper cards
   * @return a list with the shopper cards
   */
  public List<ShopperCard> retrieveCardsFromPreferences(String orderId) {
    // Ids already added, used to drop database rows whose card was already taken from preferences
    // or from an earlier row, so each id appears once and the preference copy wins.
    List<String> extractedCardIds = new ArrayList<>();
    List<ShopperCard> shopperCards = new ArrayList<>();
    String cardsString = shopperPreferences.retrieveShopperCardsJson();
    if (Utils.checkStringNotNullOrEmpty(cardsString)) {
      List<String> cardsAsString = new ArrayList<>(Arrays.asList(cardsString.split("\\$#")));
      Gson gson = new Gson();
      for (String cardString : cardsAsString) {
        ShopperCard shopperCard = gson.fromJson(cardString, ShopperCard.class);
        shopperCard.setStoredInPreferences(true);
        shopperCard.cardType = ShopperCardTypes.MIMERIX;
        shopperCards.add(shopperCard);
        extractedCardIds.add(shopperCard.id);
      }
    }
    // Database cards are filtered by order and by the ordinal of MIMERIX, so reordering that
    // enum changes which rows match.
    String selection = "order_id = ? AND card_type = ?";
    // The card type argument is the enum ordinal as a string, matching how the column is compared.
    String[] selectionArgs = new String[] { orderId, String.valueOf(ShopperCardTypes.MIMERIX.ordinal()) };
    Cursor cursor = contentResolverWrapper.query(Receipt.CONTENT_URI, null, selection, selectionArgs, null);
    // A null cursor is treated as no database cards, leaving just the preference cards.
    if (cursor != null) {
      // moveToFirst fails on an empty result, so the loop runs only when a row exists. Each pass
      // builds a card from the current row and then advances until past the last row.
      if (cursor.moveToFirst()) {
        while (!cursor.isAfterLast()) {
          ShopperCard shopperCard = ShopperCard.createShopperCardFromCursor(cursor);
          if (!extractedCardIds.contains(shopperCard.id)) {
            extractedCardIds.add(shopperCard.id);
            shopperCards.add(shopperCard);
          }
          cursor.moveToNext();
        }
      }
      // Closed for every non-null cursor, including an empty one, before returning.
      cursor.close();
    }
    return shopperCards;
  }

  public void getShopperOverview(final OverviewHandler overviewHandler) {
    // Gives GenericCallback a null tag, whereas the other requests forward the caller's tag.
    RestApi.getShopperMetricOverview(new GenericCallback<OverviewResponse>(null) {
      @Override
      public void success(OverviewResponse overviewResponse, Response response) {
        overviewHandler.onResult(overviewResponse);
      }
    });
  }

  /**
   * The period string is passed to RestApi unchanged, and only a successful response reaches the
   * handler.
   */
  @Override
  public void getShopperMetricDetails(String period, Object tag, final ShopperMetricDetailsHandler shopperMetricDetailsHandler) {
    RestApi.getShopperMetricDetails(period, new GenericCallback<MetricDetailsResponse>(tag) {
      @Override
      public void success(MetricDetailsResponse response, Response originalResponse) {
        shopperMetricDetailsHandler.onResult(response);
      }
    });
  }

  @Override
  public void getShopperCommissions(String since, String until, Object tag, final CommissionsHandler commissionsHandler) {
    RestApi.getShopperCommissions(since, until, new GenericCallback<CommissionResponse>(tag) {
      @Override
      public void success(CommissionResponse response, Response originalResponse) {
        commissionsHandler.onResult(response);
      }

      @Override
      public void failure(RetrofitError error) {
        // The shared GenericCallback failure handling runs first. The handler's onFailure is then
        // called without any error details.
        super.failure(error);
        commissionsHandler.onFailure();
      }
    });
  }

  /**
   * Receives the overview on success only; it declares no failure callback.
   */
  public interface OverviewHandler {
    void onResult(OverviewResponse overviewResponse);
  }

}
