/*
 * Converts a list of OptionResponse to and from a Parcel for Parceler. The
 * CollectionParcelConverter base class walks the list and calls these hooks for each item and for
 * the new list. Each option is wrapped with Parcels.wrap and written as a nested Parcelable, then
 * unwrapped on read.
 */
package com.evtenix.shopper.android.entity.responses.formgenerator;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;
import org.parceler.converter.CollectionParcelConverter;

/**
 * 定义ListOptionResponseParcelConverter类，是一个将OptionResponse列表对象转换为Parcelable形式的转换器
 */
public class ListOptionResponseParcelConverter extends CollectionParcelConverter<OptionResponse, List<OptionResponse>>{

  /**
   * 将OptionResponse对象转换为Parcelable对象，并写入Parcel中
   * @param optionResponse OptionResponse对象
   * @param parcel 写入数据的Parcel
   */
  @Override
  public void itemToParcel(OptionResponse optionResponse, android.os.Parcel parcel) {
    // Flag 0 asks for no special write behaviour for the nested Parcelable.
    parcel.writeParcelable(Parcels.wrap(optionResponse), 0);
  }

  /**
   * 从Parcel中读取Parcelable对象并转换为OptionResponse对象
   * @param parcel 读取数据的Parcel
   * @return OptionResponse对象
   */
  @Override
  public OptionResponse itemFromParcel(Parcel parcel) {
    // The class loader of this app class lets readParcelable find the wrapper's CREATOR.
    // Parcels.unwrap then returns the OptionResponse inside it.
    return Parcels.unwrap(parcel.readParcelable(ListOptionResponseParcelConverter.class.getClassLoader()));
  }

  /**
   * 创建OptionResponse列表
   * @return OptionResponse列表
   */
  @Override
  public List<OptionResponse> createCollection() {
    // A new ArrayList is created for each read. The base class fills it item by item.
    return new ArrayList<>();
  }
}
