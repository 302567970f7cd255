/*
 * Plain holder of two nullable strings, not stored in Room.
 */
package com.zenvidex.app.model

class ProposalRequestEntity {
    var email: String? = null
    var proposalType: String? = null
}
