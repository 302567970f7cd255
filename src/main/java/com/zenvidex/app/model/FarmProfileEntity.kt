/*
 * Holds a farm's profile details, counts and sizes included, as nullable strings that stay null
 * until set.
 */
package com.zenvidex.app.model

class FarmProfileEntity(){

    var owner: String? = null
    var generalManager: String? = null
    var fiscalyear: String? = null
    var noOfFarm: String? = null
    var farmSize: String? = null
    var demographic: String? = null
    var client: String? = null
    var noOfTeam: String? = null
    var noOfInvest: String? = null
    /**
     * Profile's own id, separate from the farm id below.
     */
    var farm_profile_id: String? = null
    var farm_id: String? = null
}
