/*
 * Process-wide store of sticky events, grouped by each event's runtime class. RxBus.post adds to
 * it, RxBus.removeSticky removes from it and TypeLink.fromCache reads it. Changes happen under a
 * lock on the instance. getEvents reads without that lock and returns the live list, so the caller
 * copies it before iterating.
 */
package com.pelvaren.custom.rxbus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheUtils {
    public final Map<Class<?>,List<IEvent>> cache = new ConcurrentHashMap<>();

    public static class Holder{
        /**
         * The nested holder delays creating the instance until first use, and class initialisation
         * makes that creation happen once.
         */
        public static final CacheUtils instance = new CacheUtils();

        public static CacheUtils getInstance() {
            return instance;
        }
    }

    public static CacheUtils getInstance(){
        return Holder.getInstance();
    }

    public void addEvent(IEvent event){


        synchronized (this) {
            // The key is the exact runtime class, so a lookup by a supertype does not find events
            // of its subclasses.
            List<IEvent> events = cache.get(event.getClass());
            if (events == null) {
                events = new ArrayList<>();
                cache.put(event.getClass(), events);
            }
            // Duplicates are judged by equals. BaseEvent does not override it, so only the same
            // instance posted twice is skipped.
            if (!events.contains(event)) {
                events.add(event);
            }
        }

    }

    public void removeEvent(IEvent event){

        synchronized (this) {
            List<IEvent> events = cache.get(event.getClass());
            if (events == null) {
                return;
            }
            events.remove(event);
            // Empty lists are removed, so getEvents returns null, not an empty list, once every
            // event of a class is gone.
            if (events.isEmpty()) {
                cache.remove(event.getClass());
            }
        }
    }

    private CacheUtils(){

    }

    public List<IEvent> getEvents(Class<?> cls){
        return cache.get(cls);
    }
}
