/*
 * Copy-event details sent as the "copy" object by JHAnalysisCenter.onCopy, either set field by
 * field after the no-argument constructor or read from JSON.
 */
package com.velvonex.sdk.analysis.model;

import org.json.JSONException;
import org.json.JSONObject;

public class JHADCopy {
    
    private String copyDiffculty;
    private String copyId;
    private String copyLevel;
    private String copyName;
    private String copyProcess;

    public void setCopyDiffculty(String copyDiffculty) {
        this.copyDiffculty = copyDiffculty;
    }

    public String getCopyDiffculty() {
        return copyDiffculty;
    }

    public void setCopyId(String copyId) {
        this.copyId = copyId;
    }

    public String getCopyId() {
        return copyId;
    }

    public void setCopyLevel(String copyLevel) {
        this.copyLevel = copyLevel;
    }

    public String getCopyLevel() {
        return copyLevel;
    }

    public void setCopyName(String copyName) {
        this.copyName = copyName;
    }

    public String getCopyName() {
        return copyName;
    }

    public void setCopyProcess(String copyProcess) {
        this.copyProcess = copyProcess;
    }

    public String getCopyProcess() {
        return copyProcess;
    }

    /**
     * A null object leaves every field null; otherwise each field gets optString's non-null
     * result. The key copy_diffculty is spelled the same here and in toJsonObject, and the two
     * must stay identical for a JSON round trip to keep that field.
     */
    public JHADCopy(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        
        copyDiffculty = jsonObject.optString("copy_diffculty");
        copyId = jsonObject.optString("copy_id");
        copyLevel = jsonObject.optString("copy_level");
        copyName = jsonObject.optString("copy_name");
        copyProcess = jsonObject.optString("copy_process");
    }

    /**
     * Leaves all five fields null until the setters run; any still null are dropped from
     * toJsonObject's output.
     */
    public JHADCopy() {

    }

    /**
     * Writes all five fields as strings under their copy_ keys.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("copy_diffculty", copyDiffculty);
            jsonObject.put("copy_id", copyId);
            jsonObject.put("copy_level", copyLevel);
            jsonObject.put("copy_name", copyName);
            jsonObject.put("copy_process", copyProcess);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


}
