// LorreRel SDK stand-in: a maintenance or a needed update.
package io.lorrerel.common;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LorreRelAppStatus {
    final boolean maintenance;
    final String message;
    String url;
    long startedAt;
    long endedAt;
    String currentAppVersion;
    String updateAppVersion;
    int currentAppVersionCode;
    int updateAppVersionCode;
    boolean isForce;
    private Object resultPayload;

    public LorreRelAppStatus(String message, String url, String startedAt, String endedAt) {
        this.maintenance = true;
        this.message = message;
        this.url = url;
        this.startedAt = Long.parseLong(startedAt);
        this.endedAt = Long.parseLong(endedAt);
    }

    public LorreRelAppStatus(String message, String currentAppVersion, String updateAppVersion,
                             int currentAppVersionCode, int updateAppVersionCode, boolean isForce) {
        this.maintenance = false;
        this.message = message;
        this.currentAppVersion = currentAppVersion;
        this.updateAppVersion = updateAppVersion;
        this.currentAppVersionCode = currentAppVersionCode;
        this.updateAppVersionCode = updateAppVersionCode;
        this.isForce = isForce;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isMaintenance() {
        return maintenance;
    }

    public Object getResultPayload() {
        return resultPayload;
    }

    public void setResultPayload(Object resultPayload) {
        this.resultPayload = resultPayload;
    }

    public String toJSONString() {
        Map<String, Object> json = new HashMap<>();
        json.put("type", maintenance ? "maintenance" : "needupdate");
        json.put("message", message);
        json.put("url", url == null ? "" : url);
        if (maintenance) {
            json.put("startedAt", startedAt);
            json.put("endedAt", endedAt);
        } else {
            json.put("currentAppVersion", currentAppVersion);
            json.put("updateAppVersion", updateAppVersion);
            json.put("currentAppVersionCode", currentAppVersionCode);
            json.put("updateAppVersionCode", updateAppVersionCode);
            json.put("isForce", isForce);
        }
        if (resultPayload != null) {
            json.put("resultPayload", resultPayload.toString());
        }
        return new JSONObject(json).toString();
    }

    @Override
    public String toString() {
        return toJSONString();
    }
}
