package com.pelvaren.scan.intenal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Class for configuring detectors and filters
class DetectorConfig {
    /**
     * Filter classes are keyed by detector class; registering the same class twice keeps both
     * entries, in registration order.
     */
    public static Map<Class<? extends Detector<?>>, List<Class<? extends Filter<?>>>> filtersByDetector = new HashMap<>();
    /**
     * Cached filter instances, built once per detector. Neither map is synchronized.
     */
    public static Map<Class<? extends Detector<?>>, List<Filter<?>>> instancesByDetector = new HashMap<>();

    // Method to register a filter for a specific detector
    public static void addFilter(Class<? extends Detector<?>> detector, Class<? extends Filter<?>> filterClass) {
        List<Class<? extends Filter<?>>> filterList = filtersByDetector.get(detector);
        if (filterList == null) {
            filterList = new ArrayList<>();
            filtersByDetector.put(detector, filterList);
        }
        filterList.add(filterClass);
    }

    // Method to get the list of filter classes for a specific detector
    public static List<Class<? extends Filter<?>>> getFilterClasses(Class<? extends Detector<?>> detector) {
        // Returns null when nothing was registered for the detector.
        return filtersByDetector.get(detector);
    }

    public static void putFilters(Class<? extends Detector<?>> detector, List<Filter<?>> instances){
        // Replaces any cached list for the detector.
        instancesByDetector.put(detector, instances);
    }

    public static List<Filter<?>> getFilters(Class<? extends Detector<?>> detector){
        return instancesByDetector.get(detector);
    }
}
