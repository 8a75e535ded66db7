package com.pellatro.ui.readings.favorites

import com.pellatro.ui.readings.base_advisors.BaseAdvisorsVC

/**
 * The favourite advisors screen needs only the actions every advisor list has.
 */
interface FavoriteAdvisorsVC : BaseAdvisorsVC
