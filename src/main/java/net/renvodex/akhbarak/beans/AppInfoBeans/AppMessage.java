/*
 * Describes one message read from the message JSON object: two flags, an id, the text and a link.
 */
package net.renvodex.akhbarak.beans.AppInfoBeans;

import com.google.gson.annotations.SerializedName;

public class AppMessage {


  /**
   * Flags are ints rather than booleans to match the JSON numbers; a missing key leaves 0.
   */
  @SerializedName("is_active")
  private int isActive;

  @SerializedName("is_repeated")
  private int isRepeated;

  /**
   * An int id of the same type as Device's lastAppInfoMessageId field.
   */
  @SerializedName("msg_id")
  private int messageId;

  @SerializedName("msg")
  private String message;

  @SerializedName("msg_url")
  private String messageUrl;

  public int getIsActive() {
    return isActive;
  }

  public void setIsActive(int isActive) {
    this.isActive = isActive;
  }

  public int getMessageId() {
    return messageId;
  }

  public void setMessageId(int messageId) {
    this.messageId = messageId;
  }

  public int getIsRepeated() {
    return isRepeated;
  }

  public void setIsRepeated(int isRepeated) {
    this.isRepeated = isRepeated;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getMessageUrl() {
    return messageUrl;
  }

  public void setMessageUrl(String messageUrl) {
    this.messageUrl = messageUrl;
  }
}
