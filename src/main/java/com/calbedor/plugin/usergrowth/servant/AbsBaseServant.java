package com.calbedor.plugin.usergrowth.servant;

import com.calbedor.mainlib.common.net.BaseServant;

import org.json.JSONObject;

/**
 * Base for this package's servants, adding a returncode reader.
 */
public abstract class AbsBaseServant<T> extends BaseServant<T> {

    public static final int RETURN_CORRECT = 0;
    public static final int SERVER_ERROR = -1;

    /***
     * 获取错误code
     */
    protected int getReturnCode(JSONObject data) {
        // Null data or a missing returncode both yield SERVER_ERROR (-1).
        return data != null ? data.optInt("returncode", SERVER_ERROR) : SERVER_ERROR;
    }
}
