package com.talvetra.mdp.paycenter.data.api.bean

import java.io.Serializable

/**
 * 类描述：查询国家返回数据
 */
data class CountryEntity (
    var country: String?,
    var name: String?
) : Serializable
