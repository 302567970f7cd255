/*
 * Product data class; equality and copy cover all four fields.
 */
package com.zenvidex.app.model

data class ProductEntity (
        var productName:String? = null,
        var productPrice:String? = null,
        var productDiscount:String? = null,
        var productPhoto:Int? = null)
