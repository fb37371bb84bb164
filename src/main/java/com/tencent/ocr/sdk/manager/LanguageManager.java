/*
 * Builds a Context whose configuration carries a chosen locale, so resources looked up through the
 * returned context resolve against that locale; one shared instance is reached through the nested
 * holder.
 */
package com.tencent.ocr.sdk.manager;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.tencent.could.component.common.ai.log.AiLog;
import com.tencent.ocr.sdk.utils.DebugConfig;

import java.util.Locale;

public class LanguageManager {
    /**
     * Holder idiom: the instance is created when this nested class is first initialized, which the
     * JVM does once.
     */
    public static final class LanguageManagerHolder {
        public static final LanguageManager instance = new LanguageManager();
    }


    /**
     * update locale
     *
     * @param context context
     * @param locale  locale
     * @return new context
     */
    public final Context updateLocale(Context context, Locale locale) {
        // A null context yields null rather than a context, so callers must check the result.
        if (context == null) {
            if (DebugConfig.DebugConfigHolder.INSTANCE.enabled) {
                AiLog.error("LanguageManager", "updateLocale  context is null");
            }
            return null;
        }
        if (DebugConfig.DebugConfigHolder.INSTANCE.enabled) {
            AiLog.debug("LanguageManager", "Country: " + locale.getCountry()
                    + " Language: " + locale.getLanguage());
        }
        Resources resources = context.getResources();
        Configuration configurationAfterLocaleChange = resources.getConfiguration();
        configurationAfterLocaleChange.setLocale(locale);
        return context.createConfigurationContext(configurationAfterLocaleChange);
    }

}
