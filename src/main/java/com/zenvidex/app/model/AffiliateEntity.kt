package com.zenvidex.app.model

import java.io.Serializable

/**
 * Body of joinAffiliate and updateAffiliate: the programme chosen and the user's email.
 */
class AffiliateEntity(@JvmField var affiliation_type: String?, var email: String?) : Serializable
