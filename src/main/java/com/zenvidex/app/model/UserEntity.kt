/*
 * Plain Serializable holder of the user's profile, in which every field is a nullable string, so
 * an absent value simply stays null. Besides identity and contact details it holds social links,
 * bank account fields, tpin, affiliate fields and a referral number. It is not a Room entity.
 */
package com.zenvidex.app.model

import java.io.Serializable

/**
 * The user as the server sends it and as it is kept, as JSON, in the preferences.
 */
class UserEntity : Serializable {
    var username: String? = null
    var password: String? = null
    /**
     * ChatRoomAdapter compares this with each chat's email to spot the user's own messages. A null
     * here marks no chat as the user's own.
     */
    var email: String? = null
    var firstname: String? = null
    var lastname: String? = null
    var phoneno: String? = null
    var phone: String? = null
    var photoUrl: String? = null
    var socialId: String? = null
    var token: String? = null
    var dob: String? = null
    var occupation: String? = null
    var address: String? = null
    var twitter: String? = null
    var facebook: String? = null
    var linkedin: String? = null
    var instagram: String? = null
    var bio: String? = null
    var nationality: String? = null
    var orgname: String? = null
    var purpose: String? = null
    var studId: String? = null
    var applicationId: String? = null
    var membershipStatus: String? = null
    var investmentno: String? = null
    var consultantno: String? = null
    var managedfarmno: String? = null
    var acct_no: String? = null
    var acct_name: String? = null
    var bank_name: String? = null
    var tpin: String? = null
    var affiliation_type: String? = null
    var affiliation_id: String? = null
    var referral_no: String? = null
}
