/*
 * Covariant sealed base that Success and Failure both extend.
 */
package com.talvetra.mdp.netlib.util

import androidx.annotation.Keep

@Keep
sealed class Result<out T>
