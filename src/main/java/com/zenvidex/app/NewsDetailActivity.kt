/*
 * Shows a news item's title and body as HTML, with its date, source and image. The item is then
 * marked read and handed to Repository.updateNews.
 */
package com.zenvidex.app

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.Html
import android.view.MenuItem
import android.widget.TextView
import com.zenvidex.app.data.Repository
import com.zenvidex.app.model.NewsEntity

/**
 * One news item from the R.string.data extra. Opening it marks it read, so the unread badge drops.
 */
class NewsDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_detail)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val news = intent.getSerializableExtra(getString(R.string.data)) as NewsEntity
        // A null title or body is shown as empty text, not "null".
        findViewById<TextView>(R.id.txtTitle).text = Html.fromHtml(news.title ?: "")
        // The date and source fill the placeholders of formatted string resources.
        findViewById<TextView>(R.id.txtDate).text = getString(R.string.news_published, news.date_published)
        findViewById<TextView>(R.id.txtSource).text = getString(R.string.news_source, news.source)
        findViewById<TextView>(R.id.txtContent).text = Html.fromHtml(news.content ?: "")
        Repository.loadPix2(news.imageUrl, findViewById(R.id.imgNews), this)
        // The read flag is set on the copy from the intent before it is handed on; fetchUnreadNews
        // lists only rows where read is 0.
        news.read = 1
        Repository.updateNews(news, this)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
