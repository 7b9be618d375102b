/*
 * Holds the data for an SMS invite: the target phones as a single String, a result flag, the SMS
 * text and a send-SMS flag. Nothing here splits or validates toPhones.
 */
package me.tallaro.android.base.entity.message;

public class MessageInviteDTO {
    private String toPhones;
    private boolean result;
    private String SMSContent;
    /**
     * Stays false until setIsSendSMS is called.
     */
    private boolean isSendSMS;

    public String getToPhones() {
        return toPhones;
    }

    public void setToPhones(String toPhones) {
        this.toPhones = toPhones;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getSMSContent() {
        return SMSContent;
    }

    public void setSMSContent(String SMSContent) {
        this.SMSContent = SMSContent;
    }

    public boolean isIsSendSMS() {
        return isSendSMS;
    }

    public void setIsSendSMS(boolean isSendSMS) {
        this.isSendSMS = isSendSMS;
    }
}
