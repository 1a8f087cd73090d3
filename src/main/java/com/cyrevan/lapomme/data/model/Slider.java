/*
 * Holds one slider entry read by Gson: a type string, a main image, three text lines (upper, main
 * and lower) and two small images. Each text and the main image has a matching ...Url field. The
 * getters and setters only read and write these fields, with no checks or derived values.
 */
package com.cyrevan.lapomme.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Slider implements Serializable {
  /**
   * The JSON keys match the field names exactly, in camelCase, unlike the snake_case keys of the
   * other models.
   */
  @SerializedName("lowerText")
  @Expose
  private String lowerText;
  @SerializedName("lowerTextUrl")
  @Expose
  private String lowerTextUrl;
  /**
   * mainImg and mainImgUrl come from separate keys, and nothing here derives one from the other.
   */
  @SerializedName("mainImg")
  @Expose
  private String mainImg;
  @SerializedName("mainImgUrl")
  @Expose
  private String mainImgUrl;
  @SerializedName("mainText")
  @Expose
  private String mainText;
  @SerializedName("mainTextUrl")
  @Expose
  private String mainTextUrl;
  /**
   * The two small images have only Url fields, with no plain counterpart like mainImg.
   */
  @SerializedName("smallImg1Url")
  @Expose
  private String smallImg1Url;
  @SerializedName("smallImg2Url")
  @Expose
  private String smallImg2Url;
  /**
   * type is a free string; nothing in this class restricts or checks its values.
   */
  @SerializedName("type")
  @Expose
  private String type;
  @SerializedName("upperText")
  @Expose
  private String upperText;
  @SerializedName("upperTextUrl")
  @Expose
  private String upperTextUrl;

  public String getLowerText() {
    return lowerText;
  }

  public String getLowerTextUrl() {
    return lowerTextUrl;
  }

  public String getMainImg() {
    return mainImg;
  }

  public String getMainImgUrl() {
    return mainImgUrl;
  }

  public String getMainText() {
    return mainText;
  }

  public String getMainTextUrl() {
    return mainTextUrl;
  }

  public String getSmallImg1Url() {
    return smallImg1Url;
  }

  public String getSmallImg2Url() {
    return smallImg2Url;
  }

  public String getType() {
    return type;
  }

  public String getUpperText() {
    return upperText;
  }

  public String getUpperTextUrl() {
    return upperTextUrl;
  }

  /**
   * Setters assign without checks, so any field may become null, just as Gson leaves a field null
   * when its key is absent.
   */
  public void setLowerText(String lowerText) {
    this.lowerText = lowerText;
  }

  public void setLowerTextUrl(String lowerTextUrl) {
    this.lowerTextUrl = lowerTextUrl;
  }

  public void setMainImg(String mainImg) {
    this.mainImg = mainImg;
  }

  public void setMainImgUrl(String mainImgUrl) {
    this.mainImgUrl = mainImgUrl;
  }

  public void setMainText(String mainText) {
    this.mainText = mainText;
  }

  public void setMainTextUrl(String mainTextUrl) {
    this.mainTextUrl = mainTextUrl;
  }

  public void setSmallImg1Url(String smallImg1Url) {
    this.smallImg1Url = smallImg1Url;
  }

  public void setSmallImg2Url(String smallImg2Url) {
    this.smallImg2Url = smallImg2Url;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUpperText(String upperText) {
    this.upperText = upperText;
  }

  public void setUpperTextUrl(String upperTextUrl) {
    this.upperTextUrl = upperTextUrl;
  }
}
