/*
 * Wraps a server reply: a response code and description plus optional payloads for users, news,
 * forums, chat, vouchers, notices, courses, farms and banks. Each payload stays null unless a
 * reply fills it, so callers must null-check the one they expect.
 */
package com.zenvidex.app.model

class JsonResponse {
    var responseCode: String? = null
    var responseDescription: String? = null
    var userDetail: UserEntity? = null

    var newsList: Array<NewsEntity>? = null
    var siteContentList: Array<SiteContentEntity>? = null
    var commentList:Array<CommentEntity>? = null
    var forumList:Array<ForumEntity>? = null

    var chatList:Array<ChatEntity>? = null
    var chatTopicList:Array<ChatTopicEntity>? = null
    var chatGroupList:Array<ChatGroupEntity>? = null
    var voucherList:List<VoucherEntity>? = null

    var acctBalance: AccountBalanceEntity? = null
    var affiliates:List<AffliliateTypeEntity>? = null
    var noticeList:List<NoticeEntity>? = null
    var courseList:List<CourseEntity>? = null
    var courseTopicList:List<CourseTopicEntity>? = null
    var courseContentEntity:List<CourseContentEntity>? = null

    var farmList:List<FarmsEntity>?=null
    var bankList : List<BankEntity>?=null
    var farmProfileEntity : FarmProfileEntity?=null
}
