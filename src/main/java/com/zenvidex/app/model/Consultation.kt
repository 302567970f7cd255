/*
 * Plain holder of nullable strings that is not stored in Room. Any field a form leaves unset stays
 * null.
 */
package com.zenvidex.app.model

/**
 * Body of submitConsultation; each form fills its own fields.
 */
class Consultation {
    var username: String? = null
    var email: String? = null
    var problem: String? = null
    var nature: String? = null
    var severityOfProblem: String? = null
    var address: String? = null
    var howSoon: String? = null
    var category: String? = null
    var type: String? = null
    var desiredService: String? = null
    var budget: String? = null
    var farmSize: String? = null
}
