/*
 * Demo that registers one filter class per sample detector, runs both detectors, then gets filter
 * instances from DetectorManager and passes each result to them. Instances are created on the
 * first getFilters call and cached in a static map, so filters registered afterwards are not added
 * to the cached list.
 */
package com.pelvaren.scan.intenal;

import java.util.List;

public class Test {
    public static void run(String[] args) throws IllegalAccessException, InstantiationException {
        DetectorManager manager = new DetectorManager();

        // Register filters for specific detectors
        manager.registerFilter(DetectorA.class, FilterA.class);
        manager.registerFilter(DetectorB.class, FilterB.class);
        System.out.println("1111");
        Detector<String> detectorA = new DetectorA();
        Detector<Integer> detectorB = new DetectorB();

        String resultA = detectorA.detect();
        Integer resultB = detectorB.detect();

        // getFilters throws IllegalArgumentException for a detector with no registered filter; the
        // registrations above prevent that here.
        List<Filter<?>> appliedFiltersA = manager.getFilters(DetectorA.class);
        List<Filter<?>> appliedFiltersB = manager.getFilters(DetectorB.class);

        for (Filter<?> filter : appliedFiltersA) {
            ((Filter<String>) filter).process(resultA);
        }

        for (Filter<?> filter : appliedFiltersB) {
            ((Filter<Integer>) filter).process(resultB);
        }
    }
}
