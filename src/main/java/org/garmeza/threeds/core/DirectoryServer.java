package org.garmeza.threeds.core;

import android.graphics.Bitmap;

/**
 * Data object representing one 3DS Directory Server (DS).
 */
public class DirectoryServer {
    /**
     * Public fields allow direct writes that bypass the setters. None of the constructors check
     * their arguments.
     */
    public String id;
    public String publicKeyId;
    public String dsPublicKey;
    public String caCertificatePem;
    public String providerName;
    public Bitmap dsLogo;
    public int dsLogoResourceId;

    /**
     * Leaves every field null, and the logo resource id 0.
     */
    public DirectoryServer() {}

    /**
     * @param id Unique identifier of the DS
     * @param publicKeyId Public Key Identifier of the DS public key (PubKey Id)
     * @param dsPublicKey public key of the DS
     * @param caCertificatePem CA certificate of the DS (PEM format)
     * @param providerName Name used to identify this DS.
     * @param dsLogoResId Logo resource id of this DS.
     */
    public DirectoryServer(String id, String publicKeyId, String dsPublicKey, String caCertificatePem, String providerName, int dsLogoResId) {
        // This constructor sets the logo resource id, so dsLogo stays null.
        this.id = id;
        this.publicKeyId = publicKeyId;
        this.dsPublicKey = dsPublicKey;
        this.caCertificatePem = caCertificatePem;
        this.providerName = providerName;
        this.dsLogoResourceId = dsLogoResId;
    }

    /**
     * @param id Unique identifier of the DS
     * @param publicKeyId Public Key Identifier of the DS public key (PubKey ID)
     * @param dsPublicKey public key of the DS
     * @param caCertificatePem CA certificate of the DS (PEM format)
     * @param providerName Name used to identify this DS
     */
    public DirectoryServer(String id, String publicKeyId, String dsPublicKey, String caCertificatePem, String providerName) {
        // No logo is set: dsLogo stays null and dsLogoResourceId stays 0.
        this.id = id;
        this.publicKeyId = publicKeyId;
        this.dsPublicKey = dsPublicKey;
        this.caCertificatePem = caCertificatePem;
        this.providerName = providerName;
    }

    /**
     * @param id Unique identifier of the DS
     * @param publicKeyId Public Key Identifier of the DS public key (PubKey ID)
     * @param dsPublicKey public key of the DS
     * @param caCertificatePem CA certificate of the DS (PEM format)
     * @param providerName Name used to identify this DS
     * @param dsLogo Logo of this DS.
     */
    public DirectoryServer(String id, String publicKeyId, String dsPublicKey, String caCertificatePem, String providerName, Bitmap dsLogo) {
        // This constructor sets the logo bitmap, so dsLogoResourceId stays 0.
        this.id = id;
        this.publicKeyId = publicKeyId;
        this.dsPublicKey = dsPublicKey;
        this.caCertificatePem = caCertificatePem;
        this.providerName = providerName;
        this.dsLogo = dsLogo;
    }


    /**
     * Get the Certificate Authority of the 3DS DS.
     *
     * @return CA certificate of the DS (PEM format).
     */
    public String getCaCertificatePem() {
        return caCertificatePem;
    }

    /**
     * Set the Certificate Authority of the 3DS DS.
     *
     * @param caCertificatePem CA certificate of the DS (PEM format)
     */
    public void setCaCertificatePem(String caCertificatePem) {
        this.caCertificatePem = caCertificatePem;
    }

    /**
     * Get the DS logo
     *
     * @return DS logo , if not set a null will be returned
     */
    public Bitmap getDsLogo() {
        return dsLogo;
    }

    /**
     * Set the DS logo
     *
     * @param dsLogo a bitmap including the DS logo
     */
    public void setDsLogo(Bitmap dsLogo) {
        this.dsLogo = dsLogo;
    }

    /**
     * Get the DS logo resource id
     *
     * @return int the resource id for the DS logo
     */
    public int getDsLogoResourceId() {
        // Returns 0 unless the resource id constructor or the setter supplied one.
        return this.dsLogoResourceId;
    }

    /**
     * Set the DS logo resource id
     *
     * @param dsLogoResourceId - id of the logo resource
     */
    public void setDsLogoResourceId(int dsLogoResourceId) {
        this.dsLogoResourceId = dsLogoResourceId;
    }

    /**
     * Get the public key of the DS
     *
     * @return public key of the DS
     */
    public String getDsPublicKey() {
        return dsPublicKey;
    }

    /**
     * Set the public key of the DS
     *
     * @param dsPublicKey public key of the DS
     */
    public void setDsPublicKey(String dsPublicKey) {
        this.dsPublicKey = dsPublicKey;
    }

    /**
     * Get the Directory Server id
     *
     * @return id of the 3DS Directory Server
     */
    public String getId() {
        return id;
    }

    /**
     * Set the Directory Server id
     *
     * @param id identifier of the 3DS Directory Server
     */
    public void setId(String id) {
        // If this server is already in a ConfigParameters map, changing the id does not change its
        // key there.
        this.id = id;
    }

    /**
     * Get the name of the Directory Server
     *
     * @return Directory Server Name
     */
    public String getProviderName() {
        return providerName;
    }

    /**
     * Set the name of the Directory Server
     *
     * @param providerName set the name for the Directory Server
     */
    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    /**
     * Get the Public Key Id of the DS
     *
     * @return Public Key Id of the 3DS Directory Server
     */
    public String getPublicKeyId() {
        return publicKeyId;
    }

    /**
     * Set the Public Key id of the DS
     *
     * @param publicKeyId Public Key identifier of the Directory Server
     */
    public void setPublicKeyId(String publicKeyId) {
        this.publicKeyId = publicKeyId;
    }
}
