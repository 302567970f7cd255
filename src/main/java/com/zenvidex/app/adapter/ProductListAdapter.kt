/*
 * Binds a fixed list of products, given at construction, to rows of the product_list layout, one
 * row per entry. The adapter holds the caller's ArrayList by reference and only reads it, so a
 * caller that changes it must notify the adapter itself. Tapping any row only shows a short toast.
 */
package com.zenvidex.app.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.zenvidex.app.R
import com.zenvidex.app.model.ProductEntity

class ProductListAdapter(internal var context : Context?, private val productList : ArrayList<ProductEntity>) : RecyclerView.Adapter<ProductListAdapter.MyPlaceHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPlaceHolder {
        return MyPlaceHolder(LayoutInflater.from(context).inflate(R.layout.product_list, parent, false))
    }

    override fun getItemCount(): Int {
        return productList.count()
    }

    override fun onBindViewHolder(holder: MyPlaceHolder, position: Int) {
        val product = productList[position]

        holder.productName.text = product.productName
        holder.productPrice.text = product.productPrice
        holder.productDiscount.text = product.productDiscount

        // productPhoto is parsed as an integer drawable resource id, and a non-numeric value
        // throws NumberFormatException. When it is null the call is skipped, and a recycled
        // ImageView keeps the image from its previous row.
        product.productPhoto?.let { holder.prodcutImage.setImageResource(it.toInt()) }
    }

    inner class MyPlaceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var productName = itemView.findViewById<TextView>(R.id.tv_product_name)

        var productPrice = itemView.findViewById<TextView>(R.id.tv_product_price)

        var prodcutImage = itemView.findViewById<ImageView>(R.id.product_img)

        var productDiscount = itemView.findViewById<TextView>(R.id.tv_product_discount)

        init {
            itemView.setOnClickListener {
                Toast.makeText(context, "Update coming soon!!!", Toast.LENGTH_SHORT).show()
            }
        }

    }

}
