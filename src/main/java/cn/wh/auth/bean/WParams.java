package cn.wh.auth.bean;

import com.fort.andJni.JniLib1753228753;

/**
 * The Class WParams.
 */
public class WParams {
    
    /** The app ID. */
    private String appID;
    
    /** The biz seq. */
    private String bizSeq;
    
    /** The org ID. */
    private String orgID;
    
    /** The type. */
    private int type;
    
    /** The extras. */
    private String extras;

    /**
     * Instantiates a new w params.
     *
     * @param appID the app ID
     * @param bizSeq the biz seq
     * @param type the type
     */
    public WParams(String appID, String bizSeq, int type) {
        // The constructor body runs natively; the last argument selects the native routine. The
        // instance comes first so native code can fill its fields; the parameters follow in
        // declaration order and selector 18 comes last.
        JniLib1753228753.cV(this, appID, bizSeq, type, 18);
    }

    /**
     * Instantiates a new w params.
     *
     * @param orgID the org ID
     * @param appID the app ID
     * @param bizSeq the biz seq
     * @param type the type
     */
    public WParams(String orgID, String appID, String bizSeq, int type) {
        // Same convention: selector 19 picks the four-argument form, with orgID
        // ahead of appID.
        JniLib1753228753.cV(this, orgID, appID, bizSeq, type, 19);
    }

    /**
     * Instantiates a new w params.
     *
     * @param orgID the org ID
     * @param appID the app ID
     * @param bizSeq the biz seq
     * @param type the type
     * @param extras the extras
     */
    public WParams(String orgID, String appID, String bizSeq, int type, String extras) {
        // Selector 20; this is the only constructor that receives extras.
        JniLib1753228753.cV(this, orgID, appID, bizSeq, type, extras, 20);
    }

    /**
     * Gets the app ID.
     *
     * @return the app ID
     */
    public String getAppID() {
        // No Java code in this class assigns appID, orgID or type, so these getters return only
        // what the native constructor stored.
        return appID;
    }

    /**
     * Gets the biz seq.
     *
     * @return the biz seq
     */
    public String getBizSeq() {
        return bizSeq;
    }

    /**
     * Gets the extras.
     *
     * @return the extras
     */
    public String getExtras() {
        return extras;
    }

    /**
     * Gets the org ID.
     *
     * @return the org ID
     */
    public String getOrgID() {
        return orgID;
    }

    /**
     * Gets the type.
     *
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * Sets the biz seq.
     *
     * @param bizSeq the new biz seq
     */
    public void setBizSeq(String bizSeq) {
        this.bizSeq = bizSeq;
    }

    /**
     * Sets the extras.
     *
     * @param extras the new extras
     */
    public void setExtras(String extras) {
        this.extras = extras;
    }

    @Override
    public String toString() {
        // Selector 17; the result is cast, so a non-String value from native code throws
        // ClassCastException.
        return (String) JniLib1753228753.cL(this, 17);
    }
}
