/*
 * Fills two descriptions in a j_2 object from the children of a k_2 node that pass the n_2.a_5.r()
 * check. addCollectionInfo sizes the whole set, and addSelectionInfo places this node within its
 * siblings. Both use isClustered to pick which argument carries the count or index.
 */
package accessibility

import j2.j_2
import o0.d_2
import o0.e_2
import z0.h_2
import z0.k_2
import z0.n_2
import kotlin.math.abs

/**
 * For two or more items, each neighbouring pair yields an e_2.a value from the absolute d_2.j and
 * d_2.k differences of their f().c(). These values are combined with d_2.m, and the result is true
 * when d_2.f is below d_2.e.
 */
fun List<k_2>.isClustered(): Boolean {
    if (this.size < 2) {
        return true
    } else {
        val centerPositions: List<Long> = when {
            this.size == 0 || this.size == 1 -> {
                emptyList()
            }
            else -> {
                mutableListOf<Long>().apply {
                    var left = this@isClustered[0]
                    (1..this@isClustered.lastIndex).map { this@isClustered[it] }.forEach { m ->
                        this.add(
                            e_2.a(
                                abs(d_2.j(left.f().c()) - d_2.j(m.f().c())),
                                abs(d_2.k(left.f().c()) - d_2.k(m.f().c()))
                            )
                        )
                        left = m
                    }
                }
            }
        }
        // Two items give a single pair entry, which singleOrNull uses as is.
        val min = centerPositions.singleOrNull() ?: centerPositions.reduce { sum, next -> d_2.m(sum, next) }
        // compares the two components of the summed distances between neighbouring centers
        return (d_2.f(min) < d_2.e(min))
    }
}

fun k_2.addCollectionInfo(info: j_2) {
    h_2.a(this.i(), n_2.a_5.a())
    val to = ArrayList<k_2>()

    // Children are gathered only when the q() lookup on this node is non-null; otherwise info is
    // left untouched.
    if (h_2.a(this.i(), n_2.a_5.q()) != null) {
        this.q().forEach { child ->
            if (child.i().d(n_2.a_5.r())) {
                to.add(child)
            }
        }
    }

    if (to.isNotEmpty()) {
        to.isClustered().let {
            // With three matching children, a clustered set passes (1, 3, false, 0) and any other
            // set passes (3, 1, false, 0).
            info.j0(
                j_2.e_2.b(
                    if (it) 1 else to.size,
                    if (it) to.size else 1,
                    false,
                    0
                )
            )
        }
    }
}

fun k_2.addSelectionInfo(info: j_2) {
    h_2.a(this.i(), n_2.a_5.b())

    val parent: k_2? = this.o()
    if (parent != null) {
        val collectionInfo = h_2.a(parent.i(), n_2.a_5.q())
        if (collectionInfo != null) {
            h_2.a(parent.i(), n_2.a_5.a())
            if (this.i().d(n_2.a_5.r())) {
                val to = ArrayList<k_2>()

                parent.q().forEach { child ->
                    if (child.i().d(n_2.a_5.r())) {
                        to.add(child)
                    }
                }

                if (to.isNotEmpty()) {
                    to.isClustered().let { isGrid ->
                        to.forEachIndexed { index, n ->
                            if (n.j() == this.j()) {
                                // For the sibling at index 2 among the qualifying ones, a
                                // clustered set passes (0, 1, 2, 1) and any other set passes (2,
                                // 1, 0, 1), mirroring addCollectionInfo.
                                j_2.f_2.a(
                                    if (isGrid) 0 else index,
                                    1,
                                    if (isGrid) index else 0,
                                    1,
                                    false,
                                    n.i().j(n_2.a_5.r()) { false }
                                )?.let {
                                    info.k0(it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
