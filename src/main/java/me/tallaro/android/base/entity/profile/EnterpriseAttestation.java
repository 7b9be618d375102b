package me.tallaro.android.base.entity.profile;

/**
 * Data of the server call getEnterpriseAttestation; the app reads none of its members.
 */
public class EnterpriseAttestation {
}
