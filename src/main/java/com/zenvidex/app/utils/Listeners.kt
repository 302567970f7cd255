package com.zenvidex.app.utils

import com.zenvidex.app.model.ChatGroupEntity
import com.zenvidex.app.model.ChatTopicEntity
import com.zenvidex.app.model.UserEntity

/**
 * The callbacks the app's lists, dialogs and presenters hand back to their screens.
 */
interface MyServiceListener {
    fun serviceClicked(myServices: MyServices?)
}

/**
 * The consultancy launcher's name for the dashboard tiles' listener: one type serves both.
 */
typealias LauncherListener = MyServiceListener

interface ItemClickListener<T> {
    fun onClicked(data: T)
}

interface MyItemClickListener<T> {
    fun onClickListener(item: T)
}

interface ItemSelectedListener<T> {
    fun onSelected(item: T?)
}

interface ChatGroupListener {
    fun onCategorySelected(chatGroupEntity: ChatGroupEntity?)
}

interface ChatTopicListener {
    fun onTopicSelected(chatTopicEntity: ChatTopicEntity?)
}

interface EnterAmountView {
    fun onEnterAmount(amount: Double)
}

interface UserVerificationListener {
    fun onVerified(userEntity: UserEntity)
}

/**
 * What WalletDashFragment shows while TransactionPresenter loads the history.
 */
interface TransactionView {
    fun swipeRefresh(refreshing: Boolean)
    fun noRecord(visibility: Int)
    fun loadingFailed(message: String)
}
