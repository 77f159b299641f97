package com.elteto.model;

/**
 * RxBus event posted after App.appActivities was replaced, so lists showing entrances rebuild.
 */
public class ActivityModelChangeEvent {
}
