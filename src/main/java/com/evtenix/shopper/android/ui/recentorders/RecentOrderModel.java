/*
 * Holds one recent order's display data: ids, interval, store image and color, branch, contacts,
 * picker and driver, instructions, and chat state. Instances come from buildRecentOrderModel and
 * are then filled further through setters. It is marked for Parceler, and
 * RecentOrderModel$$Parcelable copies every field except the @Transient somChatTopics by name.
 * Renaming or retyping a field therefore needs the matching change in that wrapper.
 */
package com.evtenix.shopper.android.ui.recentorders;

import com.evtenix.shopper.android.entity.chat.OrderContact;
import com.evtenix.shopper.android.entity.responses.ShopperInfo;
import com.evtenix.shopper.android.enums.OrderTypes;
import com.evtenix.shopper.android.model.entities.OrderInstruction;
import com.evtenix.shopper.android.ui.recentorders.model.TopicModel;
import com.evtenix.shopper.data.remote.response.SomChatCapabilitiesResponse;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Transient;

@Deprecated
@Parcel

public class RecentOrderModel {

  private String orderId;
  private String orderUuid;
  private String orderInterval;
  private String orderStoreImageUrl;
  private String orderStoreColor;
  private String orderBranch;
  /**
   * Starts as an empty list. The factory and addMoreOrderInstructions copy elements into it
   * instead of keeping the caller's list.
   */
  private ArrayList<OrderInstruction> orderInstructionArrayList = new ArrayList<>();
  private String chatUrl;
  private OrderContact somContact;
  private OrderContact clientContact;
  private ShopperInfo picker;
  private boolean somChatIsAvailable;
  private ShopperInfo driver;
  private String deliveryMultiplier;
  private String orderLocality;
  private Integer deliveredProductsQuantity;
  private OrderTypes orderAssignmentType;
  private String pickingMultiplier;
  /**
   * Not parcelled, so after a parcel round trip this is null, while somChatIsAvailable keeps its
   * value until setSomChatCapabilitiesFromResponse runs again.
   */
  @Transient private List<TopicModel> somChatTopics;

  /**
   * Private, so instances come only from the factory or from the Parcelable reader through
   * reflection.
   */
  private RecentOrderModel() {
  }

  /**
   * Fields not in the parameters (the multipliers, locality, delivered quantity, assignment type
   * and chat data) stay null or false until their setters run. A null instruction list leaves the
   * list empty.
   */
  public static RecentOrderModel buildRecentOrderModel(String orderId, String orderUuid, String orderInterval,
      String orderStoreImageUrl, String orderStoreColor, String orderBranch, OrderContact somContact,
      OrderContact clientContact, ArrayList<OrderInstruction> orderInstructionArrayList, String chatUrl,
      ShopperInfo picker, ShopperInfo driver) {

    final RecentOrderModel recentOrderModel = new RecentOrderModel();
    recentOrderModel.orderId = orderId;
    recentOrderModel.orderUuid = orderUuid;
    recentOrderModel.orderInterval = orderInterval;
    recentOrderModel.orderStoreImageUrl = orderStoreImageUrl;
    recentOrderModel.orderStoreColor = orderStoreColor;
    recentOrderModel.orderBranch = orderBranch;
    if (orderInstructionArrayList != null) {
      recentOrderModel.orderInstructionArrayList.addAll(orderInstructionArrayList);
    }
    recentOrderModel.somContact = somContact;
    recentOrderModel.clientContact = clientContact;
    recentOrderModel.chatUrl = chatUrl;
    recentOrderModel.picker = picker;
    recentOrderModel.driver = driver;

    return recentOrderModel;
  }

  public void updateOrderInterval(String orderInterval) {
    this.orderInterval = orderInterval;
  }

  public void addMoreOrderInstructions(ArrayList<OrderInstruction> orderInstructionArrayList) {
    // No null check here: ArrayList.addAll throws NullPointerException on a null argument.
    this.orderInstructionArrayList.addAll(orderInstructionArrayList);
  }

  public String getOrderUuid() {
    return orderUuid;
  }

  public String getOrderInterval() {
    return orderInterval;
  }

  public String getOrderStoreImageUrl() {
    return orderStoreImageUrl;
  }

  public String getOrderStoreColor() {
    return orderStoreColor;
  }

  public String getOrderBranch() {
    return orderBranch;
  }

  public OrderContact getSomContact() {
    return somContact;
  }

  public OrderContact getClientContact() {
    return clientContact;
  }

  public String getOrderId() {
    return orderId;
  }

  public ArrayList<OrderInstruction> getOrderInstructionArrayList() {
    // Returns the live list, so changes a caller makes show up in the model and in what gets
    // parcelled.
    return orderInstructionArrayList;
  }

  public ShopperInfo getPicker() {
    return picker;
  }

  public ShopperInfo getDriver() {
    return driver;
  }

  public String getChatUrl() {
    return chatUrl;
  }

  public void setOrderAssignmentType(OrderTypes orderAssignmentType) {
    this.orderAssignmentType = orderAssignmentType;
  }

  public OrderTypes getOrderAssignmentType() {
    return orderAssignmentType;
  }

  public void setDeliveredProductsQuantity(Integer deliveredProductsQuantity) {
    this.deliveredProductsQuantity = deliveredProductsQuantity;
  }

  public Integer getDeliveredProductsQuantity() {
    return deliveredProductsQuantity;
  }

  public void setOrderLocality(String orderLocality) {
    this.orderLocality = orderLocality;
  }

  public String getOrderLocality() {
    return orderLocality;
  }

  public void setPickingMultiplier(String pickingMultiplier) {
    this.pickingMultiplier = pickingMultiplier;
  }

  public String getPickingMultiplier() {
    return pickingMultiplier;
  }

  public String getDeliveryMultiplier() {
    return deliveryMultiplier;
  }

  public void setDeliveryMultiplier(String deliveryMultiplier) {
    this.deliveryMultiplier = deliveryMultiplier;
  }

  /**
   * capabilities must be non-null. The call replaces both the availability flag and the topic
   * list.
   */
  public void setSomChatCapabilitiesFromResponse(final SomChatCapabilitiesResponse capabilities) {
    somChatIsAvailable = capabilities.getAvailable();
    somChatTopics = TopicModel.getListFromResponse(capabilities.getTopics());
  }

  public List<TopicModel> getSomChatTopics() {
    return somChatTopics;
  }

  public boolean isSomChatIsAvailable() {
    return somChatIsAvailable;
  }
}
