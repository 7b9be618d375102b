/*
 * Holds the outcome of an oath status change: a result flag, whether an SMS should be sent, the
 * SMS text and the recipient phone string. It only stores and returns these values, and any field
 * never set stays false or null.
 */
package me.tallaro.android.base.entity.oath;

public class OathStatusChangeEntity {
    private boolean result;
    private boolean isSendSMS;
    private String SMSContent;
    private String toPhones;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isSendSMS() {
        return isSendSMS;
    }

    public void setSendSMS(boolean sendSMS) {
        isSendSMS = sendSMS;
    }

    public String getSMSContent() {
        return SMSContent;
    }

    public void setSMSContent(String SMSContent) {
        this.SMSContent = SMSContent;
    }

    public String getToPhones() {
        return toPhones;
    }

    public void setToPhones(String toPhones) {
        this.toPhones = toPhones;
    }
}
