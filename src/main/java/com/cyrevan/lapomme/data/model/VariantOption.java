/*
 * Pairs a key id with a value id, read from key_id and value_id. findVariantWithKey looks up a
 * pair by key in a list, equals matches both ids, and toString prints them in braces.
 */
package com.cyrevan.lapomme.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VariantOption implements Serializable {
  @SerializedName("key_id")
  private String keyId;
  @SerializedName("value_id")
  private String valueId;

  public VariantOption() {
  }

  /**
   * Returns the first option whose keyId equals colorKey, or null when none matches or the list is
   * empty. colorKey must be non-null because equals is called on it.
   */
  public static VariantOption findVariantWithKey(List<VariantOption> variantOptions, String colorKey) {
    for (VariantOption variantOption : variantOptions) {
      if (colorKey.equals(variantOption.getKeyId())) {
        return variantOption;
      }
    }
    return null;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    return obj instanceof VariantOption && ((VariantOption) obj).keyId.equals(keyId) && ((VariantOption) obj).valueId.equals(valueId);
  }

  public String getKeyId() {
    return keyId;
  }

  public String getValueId() {
    return valueId;
  }

  /**
   * For keyId "1" and valueId "2" this prints {key_id: 1, value_id: 2}.
   */
  @Override
  public String toString() {
    return "{key_id: " + keyId + ", value_id: " + valueId + "}";
  }

  public VariantOption(String keyId, String valueId) {
    this.keyId = keyId;
    this.valueId = valueId;
  }
}
