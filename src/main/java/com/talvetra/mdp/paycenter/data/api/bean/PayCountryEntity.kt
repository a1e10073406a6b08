/*
 * Holds a nullable list of CountryEntity values that can be serialized.
 */
package com.talvetra.mdp.paycenter.data.api.bean

import java.io.Serializable

data class PayCountryEntity(var countryList: List<CountryEntity>?) : Serializable
