/*
 * Redirects lookups in ML Kit's internal LazyInstanceMap objects so that, for three option classes
 * matched by exact class name, a cache miss builds its value from a wrapper whose zzc() returns
 * false instead of from the original options. patchLazyInstanceMap finds a class's LazyInstanceMap
 * field (a static one when api is null), instantiates it if it is empty, and swaps its backing Map
 * for a HashMap subclass that checks the old map first and otherwise calls wrapLoggingOptions and
 * the map's create method. installPatches applies this once to three classes; the nested classes
 * are the wrappers.
 */
package com.pelvaren.scan.intenal.detecter.impl;

import com.google.android.gms.internal.mlkit_vision_barcode.zzwh;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxa;
import com.google.android.gms.internal.mlkit_vision_common.zzme;
import com.google.android.gms.internal.mlkit_vision_common.zzms;
import com.google.android.gms.internal.mlkit_vision_text_common.zztu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzun;
import com.google.mlkit.common.sdkinternal.LazyInstanceMap;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class MLKitTrickery {

    /**
     * Set only after all three patches succeed, so a failed installPatches leaves it false and a
     * later call retries from the first class.
     */
    public static boolean initialized;

    // Replaces the backing map of the class's LazyInstanceMap so that known logging options are wrapped and created on demand
    public static void patchLazyInstanceMap(Object api, Class<?> clazz) throws Exception {
        // Takes the first declared field, in the order reflection returns them, whose type is
        // LazyInstanceMap or a subtype; fields inherited by clazz are not searched.
        Field lazyMapField = null;
        Field[] mlLazyInstanceMapField = clazz.getDeclaredFields();
        int fieldCount = mlLazyInstanceMapField.length;

        for (int i = 0; i < fieldCount; ++i) {
            Field field = mlLazyInstanceMapField[i];
            if (LazyInstanceMap.class.isAssignableFrom(field.getType())) {
                lazyMapField = field;
                break;
            }
        }
        if (lazyMapField == null) {
            throw new Exception("LazyInstanceMap field not found in class " + clazz);
        }
        lazyMapField.setAccessible(true);
        // With api null this reads a static field; for an instance field Field.get would throw
        // NullPointerException.
        Object lazyMapInstance = lazyMapField.get(api);
        Constructor[] mlLazyInstanceMapConstructors;
        //如果没有实例化就强行实例化
        if (lazyMapInstance == null) {
            Throwable lastError = null;
            mlLazyInstanceMapConstructors = lazyMapField.getType().getDeclaredConstructors();
            int constructorCount = mlLazyInstanceMapConstructors.length;
            // Tries each declared constructor with all-null arguments; the loop does not stop on
            // success, so each one that succeeds overwrites the field, and lastError is reported
            // only if none do.
            for (int i = 0; i < constructorCount; ++i) {
                Constructor<?> constructor = mlLazyInstanceMapConstructors[i];
                try {
                    constructor.setAccessible(true);
                    lazyMapInstance = constructor.newInstance(new Object[constructor.getParameterTypes().length]);
                    lazyMapField.set(api, lazyMapInstance);
                } catch (Throwable e) {
                    lastError = e;
                }
            }
            if (lazyMapInstance == null) {
                throw new Exception("Failed to initialize LazyInstanceMap " + lazyMapField.getType(), lastError);
            }
        }
        Class<?> currentClass = lazyMapInstance.getClass();
        // getDeclaredMethod looks only at the runtime class, so create(Object) must be declared
        // there rather than inherited; otherwise NoSuchMethodException leaves this method.
        final Method createMethod = currentClass.getDeclaredMethod("create", Object.class);
        try {
            createMethod.setAccessible(true);
        } catch (SecurityException ignored) {
        }
        // Final copy so the anonymous map can call create on this instance.
        final Object finalLazyMapInstance = lazyMapInstance;
        // Searches the runtime class and then each superclass for the first Map-typed field, and
        // patches only that one.
        do {
            Field mlLazyInstanceField = null;
            Field[] fields = currentClass.getDeclaredFields();
            int len = fields.length;
            for (int i = 0; i < len; ++i) {
                Field field = fields[i];
                if (Map.class.isAssignableFrom(field.getType())) {
                    mlLazyInstanceField = field;
                    break;
                }
            }
            if (mlLazyInstanceField != null) {
                mlLazyInstanceField.setAccessible(true);
                Map<Object, Object> oldMap = (Map) mlLazyInstanceField.get(lazyMapInstance);
                // Only containsKey and get are redirected to oldMap; put and the other methods act
                // on the proxy's own HashMap storage, which starts empty.
                Object proxyMap = new HashMap<Object, Object>() {
                    @Override
                    public boolean containsKey(Object key) {
                        if (oldMap == null) {
                            return false;
                        }
                        if (oldMap.containsKey(key)) {
                            return true;
                        }

                        // Keys of the three matched classes count as present even before a value
                        // exists, because get can create one on demand.
                        return isLoggingOptions(key);
                    }

                    @Override
                    public Object get(Object key) {
                        if (oldMap == null) {
                            return null;
                        }

                        Object result = oldMap.get(key);
                        if (result != null) {
                            return result;
                        }

                        // On a miss for a matched key, such as a zztq instance, the wrapper is
                        // passed to create and the value is cached in oldMap under the original
                        // key, so the next get returns it directly.
                        Object newOptions = wrapLoggingOptions(key);
                        if (newOptions != null) {
                            try {
                                result = createMethod.invoke(finalLazyMapInstance, newOptions);
                                oldMap.put(key, result);
                                return result;
                            } catch (Exception e) {
                                // A failure in create is printed and get returns null, the same as
                                // for a key that is neither cached nor matched.
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                };
                mlLazyInstanceField.set(lazyMapInstance, proxyMap);
                return;
            }
            currentClass = currentClass.getSuperclass();
        } while (currentClass != null);

        throw new Exception("It appears that " + lazyMapInstance.getClass() + " does not have a backing map field");
    }

    public static Object wrapLoggingOptions(Object options) {
        // Compares the exact runtime class name, so subclasses of these classes are not wrapped;
        // options must be non-null or getClass() throws NullPointerException.
        if ("com.google.android.gms.internal.mlkit_vision_barcode.zzwd".equals(options.getClass().getName())) {
            return new MlkitVisionBarcodeLoggingOptions((zzwh) options);
        }
        if ("com.google.android.gms.internal.mlkit_vision_common.zzma".equals(options.getClass().getName())) {
            return new MlkitVisionCommonLoggingOptions((zzme) options);
        }
        if ("com.google.android.gms.internal.mlkit_vision_text_common.zztq".equals(options.getClass().getName())) {
            return new MlkitVisionTextLoggingOptions((zztu) options);
        }
        // Other options are not wrapped
        return null;
    }

    public static boolean isLoggingOptions(Object options) {
        return "com.google.android.gms.internal.mlkit_vision_barcode.zzwd".equals(options.getClass().getName())
                || "com.google.android.gms.internal.mlkit_vision_common.zzma".equals(options.getClass().getName())
                || "com.google.android.gms.internal.mlkit_vision_text_common.zztq".equals(options.getClass().getName());
    }

    /**
     * Wrapper built from a zzme: it keeps that object's zzb() and zza() values and answers zzc()
     * with a fixed false.
     */
    public static class MlkitVisionCommonLoggingOptions extends zzme {
        public final String libraryName;
        public final boolean enableFirelog;
        public final int firelogEventType;

        public MlkitVisionCommonLoggingOptions(zzme delegate) {
            enableFirelog = false;
            libraryName = delegate.zzb();
            firelogEventType = delegate.zza();
        }

        @Override
        public String zzb() {
            return this.libraryName;
        }

        @Override
        public boolean zzc() {
            return this.enableFirelog;
        }

        @Override
        public int zza() {
            return this.firelogEventType;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (obj instanceof zzme) {
                zzme other = (zzme) obj;
                // Equal to any zzme with the same zzb() and zza() whose zzc() is false, so a
                // wrapper equals its original only when the original's zzc() is already false.
                return this.libraryName.equals(other.zzb()) && !other.zzc() && this.firelogEventType == other.zza();
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // 1237 is what Boolean.hashCode returns for false; it stands for the fixed zzc() value
            // between the hashes of zzb() and zza().
            return ((1000003 * (this.libraryName.hashCode() ^ 1000003) ^ 1237) * 1000003 ^ this.firelogEventType);
        }

        @Override
        public String toString() {
            String name = this.libraryName;
            int eventType = this.firelogEventType;
            return "MlkitVisionCommonLoggingOptions{libraryName='" + name + "', enableFirelog=false, firelogEventType=" + eventType + "}";
        }
    }

    /**
     * Same scheme as the zzme wrapper, applied to zzwh: zzb() and zza() are copied and zzc() is
     * fixed at false.
     */
    public static class MlkitVisionBarcodeLoggingOptions extends zzwh {
        public final String libraryName;
        public final boolean enableFirelog;
        public final int firelogEventType;

        public MlkitVisionBarcodeLoggingOptions(zzwh delegate) {
            enableFirelog = false;
            libraryName = delegate.zzb();
            firelogEventType = delegate.zza();
        }

        @Override
        public String zzb() {
            return this.libraryName;
        }

        @Override
        public boolean zzc() {
            return this.enableFirelog;
        }

        @Override
        public int zza() {
            return this.firelogEventType;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (obj instanceof zzwh) {
                zzwh other = (zzwh) obj;
                // Same equality rule as the zzme wrapper: zzb() and zza() must match and the other
                // object's zzc() must be false.
                return this.libraryName.equals(other.zzb()) && !other.zzc() && this.firelogEventType == other.zza();
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return ((1000003 * (this.libraryName.hashCode() ^ 1000003) ^ 1237) * 1000003 ^ this.firelogEventType);
        }

        @Override
        public String toString() {
            String name = this.libraryName;
            int eventType = this.firelogEventType;
            return "MlkitVisionBarcodeLoggingOptions{libraryName='" + name + "', enableFirelog=false, firelogEventType=" + eventType + "}";
        }

    }

    /**
     * Same scheme applied to zztu: zzb() and zza() are copied and zzc() always returns false.
     */
    public static class MlkitVisionTextLoggingOptions extends zztu {
        public final String libraryName;
        public final boolean enableFirelog;
        public final int firelogEventType;

        public MlkitVisionTextLoggingOptions(zztu delegate) {
            enableFirelog = false;
            this.libraryName = delegate.zzb();
            this.firelogEventType = delegate.zza();
        }

        @Override
        public String zzb() {
            return this.libraryName;
        }

        @Override
        public boolean zzc() {
            return this.enableFirelog;
        }

        @Override
        public int zza() {
            return this.firelogEventType;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (obj instanceof zztu) {
                zztu other = (zztu) obj;
                return this.libraryName.equals(other.zzb()) && !other.zzc() && this.firelogEventType == other.zza();
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Built like the other two wrappers' hashes, so wrappers with equal zzb() and zza()
            // values hash alike across all three types.
            return ((1000003 * (this.libraryName.hashCode() ^ 1000003) ^ 1237) * 1000003 ^ this.firelogEventType);
        }

        @Override
        public String toString() {
            String name = this.libraryName;
            int eventType = this.firelogEventType;
            return "MlkitVisionTextLoggingOptions{libraryName='" + name + "', enableFirelog=false, firelogEventType=" + eventType + "}";
        }
    }

    /**
     * Patches the static LazyInstanceMap fields of zzxa, zzms and zzun in that order; any
     * exception is swallowed, which leaves earlier patches in place and initialized false, so a
     * later call starts again from zzxa.
     */
    public static void installPatches() {
        try {
            if (initialized) {
                return;
            }
            patchLazyInstanceMap(null, zzxa.class);
            patchLazyInstanceMap(null, zzms.class);
            patchLazyInstanceMap(null, zzun.class);
            initialized = true;
        } catch (Exception e) {
        }

    }
}
