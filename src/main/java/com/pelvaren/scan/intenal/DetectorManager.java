package com.pelvaren.scan.intenal;

import java.util.ArrayList;
import java.util.List;

// Class for managing detectors and applying filters
class DetectorManager {
    // Method to get the filter instances registered for the given detector, creating and caching them on first use
    public List<Filter<?>> getFilters(Class<? extends Detector<?>> detector) throws IllegalAccessException, InstantiationException {
        // Cached instances are returned first, so filters registered after the first call never
        // appear for that detector.
        List<Filter<?>> applyFilters = DetectorConfig.getFilters(detector);
        if (applyFilters != null){
            return applyFilters;
        }

        List<Class<? extends Filter<?>>> filters = DetectorConfig.getFilterClasses(detector);
        if (filters == null) {
            // A detector with no registered filters is rejected rather than given an empty list.
            throw new IllegalArgumentException("No filters found for the specified detector.");
        }

         applyFilters = new ArrayList<>();
        for (Class<? extends Filter<?>> filterClass : filters) {
            // Each filter class needs an accessible no-argument constructor, or this throws.
            Filter<?> filter = filterClass.newInstance();
            applyFilters.add(filter);
        }

        DetectorConfig.putFilters(detector, applyFilters);

        return applyFilters;
    }

    // Method to register a filter for a specific detector
    public void registerFilter(Class<? extends Detector<?>> detector, Class<? extends Filter<?>> filter) {
        DetectorConfig.addFilter(detector, filter);
    }
}
