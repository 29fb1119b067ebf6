// Stand-in for the Baidu Map SDK's DrivingRouteLine (one driving route).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class DrivingRouteLine {

    List<DrivingStep> steps;

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    /**
     * One step of the route: the points it passes.
     */
    public static class DrivingStep {

        List<LatLng> wayPoints;

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
