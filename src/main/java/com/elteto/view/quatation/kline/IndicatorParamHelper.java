/*
 * Loads the settings of one chart indicator by its code. A copy saved as JSON in shared
 * preferences wins; otherwise the entry with that code in the bundled indicator/indicators.json
 * asset is used. Saving raises the model's version before writing it, so the version read back
 * shows how many times it was saved.
 */
package com.elteto.view.quatation.kline;

import com.elteto.common.util.AssetsUtils;
import com.elteto.common.util.SPUtil;
import com.elteto.view.main.App;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class IndicatorParamHelper {

    private static final Gson gson = new Gson();

    /**
     * Parses the whole asset on every call, so each caller gets its own objects and can change
     * them without touching other callers.
     */
    public static List<KIndicatorModel> listIndicatorModel() {
        return gson.fromJson(AssetsUtils.readText(App.getInstance(), "indicator/indicators.json"), new TypeToken<ArrayList<KIndicatorModel>>() {
        }.getType());
    }

    public static KIndicatorModel getIndicatorModel(String code) {
        KIndicatorModel model = getIndicatorModelFromSP(code);
        if (model == null) {
            model = getIndicatorModelDefault(code);
        }
        return model;
    }

    private static KIndicatorModel getIndicatorModelFromSP(String code) {
        return gson.fromJson(SPUtil.getString(code), KIndicatorModel.class);
    }

    public static KIndicatorModel getIndicatorModelDefault(String code) {
        for (KIndicatorModel model : listIndicatorModel()) {
            // Calling equals on code means a null code throws NullPointerException here instead of
            // matching nothing.
            if (code.equals(model.code)) {
                return model;
            }
        }
        return null;
    }

    public static long getIndicatorModelVersion(String code) {
        KIndicatorModel model = getIndicatorModel(code);
        // Returns 0 when no model is found under the code.
        return model == null ? 0 : model.version();
    }

    public static void putIndicatorModelToSP(KIndicatorModel model) {
        model.updateVersion();
        SPUtil.saveString(model.code, gson.toJson(model));
    }
}
