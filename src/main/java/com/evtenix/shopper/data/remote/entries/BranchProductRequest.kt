/*
 * Request body whose skip field lists product ids, serialized by Gson as a JSON array.
 */
package com.evtenix.shopper.data.remote.entries

import com.google.gson.annotations.SerializedName

class BranchProductRequest(@SerializedName("skip") val idToSkip: HashSet<Long>)
